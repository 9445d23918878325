/*
 * Shows one picture in a CropImageView with three crop modes, a row of preset ratios and an angle
 * slider. On accept it takes the cropped bitmap either to a save thread or to the session. The
 * picture comes by URI through a callback, or else from a new thread. The mode and preset views
 * belong to the crop fragment and are wired in onStart, so refreshCropView, which clicks the ratio
 * mode, relies on onStart having run. Listener and runnable classes in another package use the
 * static accessors.
 */
package com.brinedor.fotoproedit.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinedor.beautyui.MNewCropFragment;
import com.brinedor.fotoproedit.view.ui.CropImageView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.utility.ui.ProcessDialogFragment;

import unnamed.AppSession;
import unnamed.BorderActionListener;
import unnamed.CropHideAnimRunnable;
import unnamed.CropImagesTask;
import unnamed.CropLoadRunnable;
import unnamed.CropModeOneClickListener;
import unnamed.CropModeTwoClickListener;
import unnamed.CropModeZeroClickListener;
import unnamed.CropProcessCallback;
import unnamed.CropSaveRunnable;
import unnamed.CropSeekBarListener;
import unnamed.CropShowAnimRunnable;
import unnamed.EditCloseListener;
import unnamed.EventLogger;

/**
 * The crop tool: cut the picture to a preset ratio, to any frame, or straighten it by up to 45
 * degrees either way. Opened from the hub it works on the session's picture; opened with
 * "KIMAGEURI" and "KISDERECTEDTOSAVE_STRING" it loads that photo and saves the result to a file.
 */
public class ProEditCropActivity extends FullscreenActivity implements BorderActionListener {
    /**
     * Width over height, in the same order as PRESET_IDS: 1:1 is 1, 3:4 is 0.75, 16:9 is about
     * 1.78.
     */
    static final float[] PRESET_RATIOS = {1f, 3f / 4f, 4f / 3f, 9f / 16f, 16f / 9f};
    static final int[] PRESET_IDS = {R.id.crop_preset_1_1, R.id.crop_preset_3_4, R.id.crop_preset_4_3,
            R.id.crop_preset_9_16, R.id.crop_preset_16_9};
    public View topBar;
    public View bottomPanel;
    public View presetBar;
    View cropPanel;
    View adjustPanel;
    TextView seekPanel;
    SeekBar angleSeekBar;
    View modeZeroView;
    View modeOneView;
    View modeTwoView;
    CropImageView cropView;
    Bitmap cropBitmap;
    /**
     * -1 until setCropMode is first called.
     */
    int cropMode = -1;
    float rotationAngle;
    boolean directSave;
    ProcessDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proedit_crop);
        topBar = findViewById(R.id.crop_top_bar);
        bottomPanel = findViewById(R.id.crop_bottom_panel);
        cropView = (CropImageView) findViewById(R.id.crop_view);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.proedit_tool_crop));
        actionBar.setOnAcceptListener(this);

        if (savedInstanceState == null) {
            // After a restore the fragment manager brings the fragment back itself; replacing it
            // again would build a second copy.
            getSupportFragmentManager().beginTransaction().replace(R.id.crop_fragment_container, new MNewCropFragment()).commit();
        }

        // When set, accept saves the crop on a thread instead of handing it to the session.
        directSave = getIntent().getBooleanExtra("KISDERECTEDTOSAVE_STRING", false);
        String imageUri = getIntent().getStringExtra("KIMAGEURI");
        // The dialog covers the load on either path below.
        showProgress();
        if (imageUri != null) {
            CropImagesTask.loadOne(imageUri, new CropProcessCallback(this));
        } else {
            new Thread(new CropLoadRunnable(this)).start();
        }
    }

    /** The panels are the crop fragment's views, which exist once the screen has started. */
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen comes back, so the views are found and listeners
        // attached only the first time.
        if (cropPanel != null) {
            return;
        }
        cropPanel = findViewById(R.id.crop_panel);
        adjustPanel = findViewById(R.id.crop_adjust_panel);
        presetBar = findViewById(R.id.crop_preset_bar);
        seekPanel = (TextView) findViewById(R.id.crop_angle_text);
        angleSeekBar = (SeekBar) findViewById(R.id.crop_angle_seekbar);
        angleSeekBar.setOnSeekBarChangeListener(new CropSeekBarListener(this));
        modeZeroView = findViewById(R.id.crop_mode_ratio);
        modeOneView = findViewById(R.id.crop_mode_original);
        modeTwoView = findViewById(R.id.crop_mode_free);
        modeZeroView.setOnClickListener(new CropModeZeroClickListener(this));
        modeOneView.setOnClickListener(new CropModeOneClickListener(this));
        modeTwoView.setOnClickListener(new CropModeTwoClickListener(this));
        for (int i = 0; i < PRESET_IDS.length; i++) {
            // Captured on each pass, so every preset button keeps its own ratio.
            final float ratio = PRESET_RATIOS[i];
            findViewById(PRESET_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cropView.setAspectRatio(ratio);
                }
            });
        }

    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProcessDialogFragment.show(this, getString(R.string.processing));
        }
    }

    public void hideProgress() {
        progressDialog = ProcessDialogFragment.dismiss(progressDialog);
    }

    public static Bitmap getCropBitmap(ProEditCropActivity activity) {
        return activity.cropBitmap;
    }

    public static void setCropBitmap(ProEditCropActivity activity, Bitmap bitmap) {
        activity.cropBitmap = bitmap;
    }

    /** The session's picture, or null when there is none. */
    public static Bitmap loadSourceBitmap(ProEditCropActivity activity) {
        return AppSession.getInstance().getCurrentBitmap();
    }

    public static void showCropBitmap(ProEditCropActivity activity, Bitmap bitmap) {
        // Stored before refreshing, because refreshCropView reads cropBitmap.
        activity.cropBitmap = bitmap;
        refreshCropView(activity);
    }

    /** Shows the picture to crop in the ratio mode, and slides the panels in. */
    public static void refreshCropView(ProEditCropActivity activity) {
        activity.cropView.setBitmap(activity.cropBitmap);
        // Runs the ratio mode's click listener as a tap would, so each new picture starts in that
        // mode; modeZeroView must already be set by onStart.
        activity.modeZeroView.performClick();
        // Posted, so the slide-in starts after the panel's pending layout pass.
        activity.bottomPanel.post(new CropShowAnimRunnable(activity,
                AnimationUtils.loadAnimation(activity, R.anim.top_slide_up)));
    }

    public static int getCropMode(ProEditCropActivity activity) {
        return activity.cropMode;
    }

    /** 0: a preset ratio, 1: the whole picture, 2: any frame. */
    public static void setCropMode(ProEditCropActivity activity, int mode) {
        activity.cropMode = mode;
        // Mode 0 starts at the first preset, 1:1. Modes 1 and 2 both pass 0, so only cropMode
        // tells them apart.
        activity.cropView.setAspectRatio(mode == 0 ? PRESET_RATIOS[0] : 0);
    }

    /** Marks view as the selected mode and the other two as not selected. */
    public static void setModeSelected(ProEditCropActivity activity, View view, boolean selected) {
        // All three are cleared first, so at most one mode shows selected; passing false leaves
        // none selected.
        activity.modeZeroView.setSelected(false);
        activity.modeOneView.setSelected(false);
        activity.modeTwoView.setSelected(false);
        view.setSelected(selected);
    }

    public static View getModeZeroView(ProEditCropActivity activity) {
        return activity.modeZeroView;
    }

    public static View getModeOneView(ProEditCropActivity activity) {
        return activity.modeOneView;
    }

    public static View getModeTwoView(ProEditCropActivity activity) {
        return activity.modeTwoView;
    }

    public static SeekBar getAngleSeekBar(ProEditCropActivity activity) {
        return activity.angleSeekBar;
    }

    public static void setRotationAngle(ProEditCropActivity activity, float angle) {
        activity.rotationAngle = angle;
        // The label drops the fraction toward zero: 12.7 shows "12°" and -3.9 shows "-3°".
        activity.seekPanel.setText((int) angle + "°");
        activity.cropView.setAngle(angle);
    }

    public static View getSeekPanel(ProEditCropActivity activity) {
        return activity.seekPanel;
    }

    public static View getCropPanel(ProEditCropActivity activity) {
        return activity.cropPanel;
    }

    public static View getAdjustPanel(ProEditCropActivity activity) {
        return activity.adjustPanel;
    }

    @Override
    public void onAccept() {
        // Nothing to crop until the picture has loaded.
        if (cropBitmap == null) {
            return;
        }
        EventLogger.logEvent("Crop");
        // The crop is cut on the UI thread; only saving goes to another thread.
        Bitmap result = cropView.getCroppedBitmap();
        showProgress();
        if (directSave) {
            new Thread(new CropSaveRunnable(this, result)).start();
        } else {
            // The listener closes the screen with RESULT_OK once the session has taken the
            // picture.
            AppSession.getInstance().commitEditBitmap(new EditCloseListener() {
                @Override
                public void onEditClosed() {
                    hideProgress();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }, result, this);
        }
    }

    @Override
    public void onCancel() {
        // The slide-down runnable runs at once, on this thread, before finish.
        new CropHideAnimRunnable(this, AnimationUtils.loadAnimation(this, R.anim.top_slide_down)).run();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts as cancel, once per press; the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
