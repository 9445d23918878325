/*
 * Drives the stretch screen. onCreate wires the stretch view, the slider, the compare button and
 * the sculpt bar, starts in stretch mode, and then loads the picture, either from the KIMAGEURI
 * extra or on a background thread, while progress shows. The loaders hand the picture back through
 * setSourceBitmap and loadResult, and loadResult keeps the same reference in originalBitmap for
 * reset. Accept saves on a background thread, and onSaveDone then either writes a file
 * (ProEditTemp) or commits sourceBitmap to AppSession, whose close callback finishes with
 * RESULT_OK. Public fields and static accessors let the separate listener and runnable classes
 * reach this state.
 */
package com.brinedor.fotoproedit.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinedor.fotoproedit.view.ui.ProEditStretchView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.fotoproedit.view.ui.scroll.TProEditStretchSculptBar;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.utility.ui.ProcessDialogFragment;

import unnamed.AppSession;
import unnamed.BorderActionListener;
import unnamed.CropImagesTask;
import unnamed.EditCloseListener;
import unnamed.StretchImageProcessListener;
import unnamed.StretchLoadRunnable;
import unnamed.StretchPreviewTouchListener;
import unnamed.StretchResetClickListener;
import unnamed.StretchSaveBitmapRunnable;
import unnamed.StretchSaveRunnable;
import unnamed.StretchSculptCallback;
import unnamed.StretchSeekBarListener;
import unnamed.StretchSeekTouchListener;
import unnamed.StretchSliderListener;

/**
 * The stretch tool: makes a band of the picture taller with the slider, or pushes and restores
 * parts of it with a finger (the sculpt bar picks which). Accept hands the result to the session
 * (RESULT_OK), or with "ProEditTemp" writes it to a file and opens the hub on it.
 */
public class ProEditNewStretchActivity extends FullscreenActivity
        implements BorderActionListener, StretchSculptCallback, EditCloseListener {
    public ProcessDialogFragment progressDialog;
    public ProEditStretchView stretchView;
    public SeekBar slider;
    /**
     * onResetClicked sets this back to false along with the slider.
     */
    public boolean sliding;
    public View saveButton;
    public TextView label;
    /**
     * selectMode marks button i selected when i equals the mode, so the order here has to match
     * the values of ProEditStretchView's MODE_ constants.
     */
    View[] modeButtons;
    boolean proEditTemp;
    /**
     * sourceBitmap is the current picture and is what accept saves; originalBitmap is the loaded
     * picture that reset puts back.
     */
    private Bitmap sourceBitmap;
    private Bitmap originalBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proedit_stretch);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.str_proedit_tool_stretch));
        actionBar.setOnAcceptListener(this);
        saveButton = findViewById(R.id.action_bar_accept);
        // Accept starts disabled, and onResetClicked disables it again.
        saveButton.setEnabled(false);
        label = (TextView) findViewById(R.id.stretch_reset);
        label.setOnClickListener(new StretchResetClickListener(this));
        stretchView = (ProEditStretchView) findViewById(R.id.stretch_view);
        stretchView.setSliderCallback(new StretchSliderListener(this));
        findViewById(R.id.stretch_compare).setOnTouchListener(new StretchPreviewTouchListener(this));
        slider = (SeekBar) findViewById(R.id.stretch_seekbar);
        slider.setOnTouchListener(new StretchSeekTouchListener(this));
        slider.setOnSeekBarChangeListener(new StretchSeekBarListener(this));
        ((TProEditStretchSculptBar) findViewById(R.id.stretch_sculpt_bar)).setCallback(this);
        modeButtons = new View[] {findViewById(R.id.stretch_sculpt_stretch), findViewById(R.id.stretch_sculpt_budge),
                findViewById(R.id.stretch_sculpt_restore)};
        // Sets the starting mode, which also makes the slider visible, before the picture has
        // loaded.
        selectMode(ProEditStretchView.MODE_STRETCH);

        proEditTemp = getIntent().getBooleanExtra("ProEditTemp", false);
        showProgressDialog();
        String imageUri = getIntent().getStringExtra("KIMAGEURI");
        // A URI in the intent is loaded through CropImagesTask; without one, the loading runs on a
        // new thread.
        if (imageUri != null) {
            CropImagesTask.loadOne(imageUri, new StretchImageProcessListener(this));
        } else {
            new Thread(new StretchLoadRunnable(this)).start();
        }
    }

    void showProgressDialog() {
        // Each call builds a new dialog and overwrites the field, which onEditClosed later
        // dismisses. Because it is not cancelable, back cannot close it during a load or a save.
        progressDialog = ProcessDialogFragment.newInstance(getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), "process");
    }

    public static void setSourceBitmap(ProEditNewStretchActivity activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
    }

    public static Bitmap getSourceBitmap(ProEditNewStretchActivity activity) {
        return activity.sourceBitmap;
    }

    /** The loaded picture goes into the view; reset comes back to it. */
    public static void loadResult(ProEditNewStretchActivity activity) {
        activity.originalBitmap = activity.sourceBitmap;
        activity.stretchView.setImage(activity.sourceBitmap);
    }

    public void onResetClicked() {
        // Before the load has finished there is nothing to reset to.
        if (originalBitmap == null) {
            return;
        }
        // Restores the state right after loading: the loaded picture, the slider at 0, accept
        // disabled and the reset label greyed.
        stretchView.setImage(originalBitmap);
        sliding = false;
        slider.setProgress(0);
        saveButton.setEnabled(false);
        label.setTextColor(Color.GRAY);
    }

    void selectMode(int mode) {
        stretchView.setMode(mode);
        for (int i = 0; i < modeButtons.length; i++) {
            modeButtons[i].setSelected(i == mode);
        }
        // The slider only applies in stretch mode. INVISIBLE rather than GONE keeps its space in
        // the layout, so the other views do not shift.
        slider.setVisibility(mode == ProEditStretchView.MODE_STRETCH ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStretchSelected() {
        selectMode(ProEditStretchView.MODE_STRETCH);
    }

    @Override
    public void onBudgeSelected() {
        selectMode(ProEditStretchView.MODE_BUDGE);
    }

    @Override
    public void onRestoreSelected() {
        selectMode(ProEditStretchView.MODE_RESTORE);
    }

    @Override
    public void onAccept() {
        // Accept before the picture has loaded does nothing.
        if (sourceBitmap == null) {
            return;
        }
        showProgressDialog();
        new Thread(new StretchSaveBitmapRunnable(this)).start();
    }

    /** The result is in sourceBitmap: to a file and the hub, or to the session. */
    public static void onSaveDone(ProEditNewStretchActivity activity) {
        if (activity.proEditTemp) {
            new Thread(new StretchSaveRunnable(activity)).start();
        } else {
            AppSession.getInstance().commitEditBitmap(activity, activity.sourceBitmap, activity);
        }
    }

    @Override
    public void onEditClosed() {
        // Dismisses the dialog that onAccept showed. The hub sees RESULT_OK and redraws its
        // preview from the session.
        progressDialog.dismiss();
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.activity_from_top_to_bottom);
    }

    public void finishWithError() {
        // Unlike onCancel, this path sets no closing animation.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, R.anim.activity_from_top_to_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key cancels, and returning true stops the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
