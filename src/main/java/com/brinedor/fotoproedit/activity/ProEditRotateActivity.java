/*
 * Lets the user rotate by quarter turns or mirror the photo held by AppSession, previewing each
 * step and committing only on accept. onCreate takes the session bitmap as both originalBitmap and
 * currentBitmap. Each bottom-bar selection in itemSelected replaces currentBitmap with a newly
 * created copy from rotateBitmap or flipBitmap. onAccept compares the two references to decide
 * whether anything changed, then either just closes or hands currentBitmap to
 * AppSession.commitEditBitmap behind a non-cancelable progress dialog. Cancel and the back key
 * close without committing.
 */
package com.brinedor.fotoproedit.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brinedor.comlib.ui.RecyclingImageView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.fotoproedit.view.ui.scroll.TProEditRotateBottomBar;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.utility.ui.ProcessDialogFragment;

import unnamed.RotateCallback;
import unnamed.AppSession;
import unnamed.BorderActionListener;
import unnamed.ItemSelectedCallback;
import unnamed.EventLogger;
import unnamed.ImageDrawable;

/**
 * Acts as the action bar's accept and cancel listener and as the bottom bar's item callback, so
 * all user input arrives through onAccept, onCancel and itemSelected.
 */
public class ProEditRotateActivity extends FullscreenActivity implements BorderActionListener, ItemSelectedCallback {
    RecyclingImageView imageView;
    TProEditRotateBottomBar bottomBar;
    ProEidtActionBarView actionBarView;
    private Bitmap originalBitmap;
    private Bitmap currentBitmap;
    private String processTag;
    private ProcessDialogFragment processDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_proedit_rotate);


        imageView = (RecyclingImageView) findViewById(R.id.rotate_image_view);
        // Both fields start as the same object; onAccept relies on this identity to tell that no
        // edit was made.
        originalBitmap = AppSession.getInstance().getCurrentBitmap();
        currentBitmap = originalBitmap;
        imageView.setImageBitmap(originalBitmap);


        actionBarView = (ProEidtActionBarView) findViewById(R.id.actionBarView);
        String title = getString(R.string.str_rotate);
        actionBarView.setActionBarTitle(title);
        actionBarView.setOnAcceptListener(this);


        bottomBar = (TProEditRotateBottomBar) findViewById(R.id.bottomBarView);
        bottomBar.setListner(this);


        // The default dialog text is set before any dialog can be shown; dismissProcessDialog
        // restores this same string.
        setProcessTag(getResources().getString(R.string.processing));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (originalBitmap != null) {
            originalBitmap = null;
        }

        imageView.setImageBitmap(null);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void itemSelected(String name, Object extra) {
        // Falls back to the session bitmap if currentBitmap has not been set.
        if (currentBitmap == null) {
            currentBitmap = AppSession.getInstance().getCurrentBitmap();
        }

        Bitmap result = null;
        // Each command transforms the latest result, so edits accumulate: "left" then "flip-h"
        // mirrors the already rotated image.
        if (name.compareTo("left") == 0) {
            result = rotateBitmap(currentBitmap, -90f);
        } else if (name.compareTo("right") == 0) {
            result = rotateBitmap(currentBitmap, 90f);
        } else if (name.compareTo("flip-h") == 0) {
            result = flipBitmap(currentBitmap, 0);
        } else if (name.compareTo("flip-v") == 0) {
            result = flipBitmap(currentBitmap, 1);
        }

        // Each transform returns a new Bitmap, so the view gets a fresh drawable for it;
        // currentBitmap then holds that result for the next step and for onAccept.
        if (result != currentBitmap) {
            ImageDrawable newDrawable = new ImageDrawable(getResources(), result);
            imageView.setImageDrawable(newDrawable);
        }
        currentBitmap = result;
    }

    /**
     * Rotates about the origin, and createBitmap moves the rotated bounds back to the new bitmap's
     * origin, so a turn of 90 or -90 degrees swaps the sides: 400x300 becomes 300x400. The last
     * argument turns on filtered sampling.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        int sourceH = bitmap.getHeight();
        int sourceW = bitmap.getWidth();
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, sourceW, sourceH, matrix, true);
        return result;
    }

    /**
     * Direction 0 scales x by -1 to mirror left and right, direction 1 scales y by -1 to mirror
     * top and bottom; the size stays the same. Any other direction leaves fs null and returns
     * null.
     */
    private Bitmap flipBitmap(Bitmap bitmap, int direction) {
        Bitmap result = null;
        float[] fs = null;
        switch (direction) {
            //水平反转
            case 0:
                fs = new float[]{
                        -1, 0, 0,
                        0, 1, 0,
                        0, 0, 1
                };
                break;
            //垂直反转
            case 1:
                fs = new float[]{
                        1, 0, 0,
                        0, -1, 0,
                        0, 0, 1
                };
                break;
        }
        if (fs != null) {
            Matrix matrix = new Matrix();
            matrix.setValues(fs);
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return result;
    }

    @Override
    public void onAccept() {
        EventLogger.logEvent("Rotate");
        // Reference check: with no selection the two are the same object, so nothing is committed.
        // A left turn followed by a right turn still leaves a new object and is committed.
        if (originalBitmap == currentBitmap) {
            dismissProcessDialog();
            finish();
            overridePendingTransition(0, R.anim.activity_from_top_to_bottom);

        } else {
            showProcessDialog();

            try {
                // RotateCallback receives the commit result; if the call throws, only the dialog
                // is closed and the activity stays open.
                AppSession.getInstance().commitEditBitmap(new RotateCallback(this), currentBitmap, this);
            } catch (Exception e) {
                dismissProcessDialog();
            }
        }
    }

    public void showProcessDialog() {
        try {
            // The null check keeps a second dialog from being stacked on the first; exceptions
            // from showing it are swallowed.
            if (processDialog == null) {
                processDialog = ProcessDialogFragment.newInstance(getProcessTag());
                processDialog.setCancelable(false);
                processDialog.show(getSupportFragmentManager(), "process");
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public void dismissProcessDialog() {
        try {
            if (processDialog != null) {
                processDialog.dismissAllowingStateLoss();
                // Resets the text for the next dialog, and clearing the field lets
                // showProcessDialog create a new one.
                setProcessTag(getResources().getString(R.string.processing));
                processDialog = null;
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * @return the processTag
     */
    public String getProcessTag() {
        return processTag;
    }

    /**
     * @param processTag the processTag to set
     */
    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    @Override
    public void onCancel() {
        // Reports RESULT_CANCELED and leaves with the same exit animation as an accept with no
        // changes.
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(0, R.anim.activity_from_top_to_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held key cancels, so auto-repeats do not call onCancel
            // again; the event is still passed on to super.
            if (event.getRepeatCount() == 0) {
                onCancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
