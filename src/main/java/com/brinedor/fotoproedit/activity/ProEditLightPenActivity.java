/*
 * Hosts the light-pen screen. onCreate hands the session's current picture to the cocos2d-x
 * surface and wires the undo, redo, reset, accept and cancel controls, and each control queues a
 * runnable with runOnGLThread instead of calling the surface on the UI thread. The surface calls
 * onStrokesChanged with whether undo and redo are possible, and the undo flag is kept in
 * hasStrokes so that cancel can decide whether to ask first. Accept saves the surface's image and
 * commits it through AppSession, which reports back through onEditClosed. Both cancel paths call
 * clearResource before finishing.
 */
package com.brinedor.fotoproedit.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.activity.R;

import org.cocos2dx.oldlib.Cocos2dxActivity;
import org.cocos2dx.oldlib.Cocos2dxGLSurfaceView;

import java.util.List;

import unnamed.SaveAndShareRunnable;
import unnamed.AppSession;
import unnamed.BorderActionListener;
import unnamed.CancelClickRunnable;
import unnamed.CancelTouchRunnable;
import unnamed.CheckClickRunnable;
import unnamed.ClearTouchCancelRunnable;
import unnamed.ConsumeTouchListener;
import unnamed.DismissProgressRunnable;
import unnamed.EditCloseListener;
import unnamed.FinishActivityRunnable;
import unnamed.RedoClickRunnable;
import unnamed.ResetClickRunnable;
import unnamed.ShowDefaultDialogRunnable;
import unnamed.ShowProgressRunnable;
import unnamed.UndoClickRunnable;
import unnamed.UpdateUndoRedoRunnable;

/**
 * The light pen: the user draws light strokes on the picture with the cocos2d-x engine, with undo,
 * redo and clear. The buttons' work runs on the engine's thread (btn...Clicked); the engine reports
 * back through onStrokesChanged, and the screen's own changes are posted to the UI thread.
 */
public class ProEditLightPenActivity extends Cocos2dxActivity
        implements BorderActionListener, EditCloseListener, Cocos2dxGLSurfaceView.StrokeListener {
    /**
     * Built once in onCreate with setCancelable(false), so a back press cannot dismiss it while
     * the save is running.
     */
    public ProgressDialog progressDialog;
    public View btn_undo;
    public View btn_redo;
    public ImageView img_undo;
    public ImageView img_redo;
    /**
     * Written on the engine thread by onStrokesChanged and read by btnCancelClicked. It mirrors
     * canUndo, so it becomes false again once every stroke has been undone.
     */
    boolean hasStrokes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this line
        // must stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_proedit_lightpen);
        Bitmap picture = AppSession.getInstance().getCurrentBitmap();
        // Without a picture in the session there is nothing to draw on, so the screen closes
        // before any view is wired. finish() does not stop onCreate by itself, which is why the
        // return is needed.
        if (picture == null) {
            finish();
            return;
        }
        mGLSurfaceView = (Cocos2dxGLSurfaceView) findViewById(R.id.lightpen_surface);
        // Registers this activity for onStrokesChanged, which the surface calls from its own
        // thread.
        mGLSurfaceView.setStrokeListener(this);
        mGLSurfaceView.setPicture(picture);

        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.proedit_tool_light));
        actionBar.setOnAcceptListener(this);
        actionBar.setOnTouchListener(new ConsumeTouchListener(this));
        findViewById(R.id.lightpen_tool_bar).setOnTouchListener(new ConsumeTouchListener(this));
        btn_undo = findViewById(R.id.btn_undo);
        btn_redo = findViewById(R.id.btn_redo);
        img_undo = (ImageView) findViewById(R.id.img_undo);
        img_redo = (ImageView) findViewById(R.id.img_redo);
        btn_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click arrives on the UI thread and only wraps the work in a runnable; the
                // surface's undo then runs on the engine thread, like the other surface calls.
                runOnGLThread(new UndoClickRunnable(ProEditLightPenActivity.this));
            }
        });
        btn_redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnGLThread(new RedoClickRunnable(ProEditLightPenActivity.this));
            }
        });
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnGLThread(new ResetClickRunnable(ProEditLightPenActivity.this));
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(false);
        // Runs directly instead of being posted, because onCreate is already on the UI thread.
        // With no strokes yet, both undo and redo start off.
        new UpdateUndoRedoRunnable(false, false).run();
    }

    /** The engine's strokes changed (engine thread). */
    @Override
    public void onStrokesChanged(boolean canUndo, boolean canRedo) {
        // canUndo doubles as "there are strokes". With an empty undo history there is nothing to
        // lose on cancel, even if redo is still possible.
        hasStrokes = canUndo;
        // This callback comes on the engine thread, so the button change is posted to the UI
        // thread.
        runOnUiThread(new UpdateUndoRedoRunnable(canUndo, canRedo));
    }

    public void btnUndoClicked() {
        mGLSurfaceView.undo();
    }

    public void btnRedoClicked() {
        mGLSurfaceView.redo();
    }

    public void btnResetClicked() {
        mGLSurfaceView.reset();
    }

    /** Leaving with strokes asks first; with none the pen closes (RESULT_CANCELED). */
    public void btnCancelClicked() {
        // The dialog and the finish are posted with runOnUiThread because this method runs on the
        // engine thread.
        if (hasStrokes) {
            runOnUiThread(new ShowDefaultDialogRunnable());
        } else {
            // Releases the engine's resources before the finish is queued, so the surface lets go
            // while this activity is still alive.
            clearResource();
            runOnUiThread(new FinishActivityRunnable());
        }
    }

    /** The picture with its strokes becomes the picture being edited. */
    public void btnCheckClicked() {
        // Both UI steps are queued in this order before the save, so the progress can show while
        // saveImage runs here on the engine thread.
        runOnUiThread(new ClearTouchCancelRunnable());
        runOnUiThread(new ShowProgressRunnable());
        Bitmap result = mGLSurfaceView.saveImage();
        // The activity is passed both as the context and as the EditCloseListener; onEditClosed is
        // the callback that ends this flow.
        AppSession.getInstance().commitEditBitmap(this, result, this);
    }

    @Override
    public void onEditClosed() {
        // Dismisses the progress that btnCheckClicked showed, then runs the save-and-share step.
        new DismissProgressRunnable().run();
        new SaveAndShareRunnable().run();
    }

    /**
     * Set when the pen was opened for an ad magazine, whose materials come from the ad service;
     * its stand-in serves none, so nothing sets this and startDownload has nothing to fetch.
     */
    public boolean _bIsForAD;
    public List<Object> adMagComposeInfos;

    public void startDownload() {
    }

    public void showDefaultDialog() {
        new CancelTouchRunnable().run();
        new AlertDialog.Builder(this)
                .setMessage(R.string.lightpen_discard_title)
                .setPositiveButton(R.string.lightpen_discard, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming releases the engine's picture and strokes before finishing.
                        // The negative button has a null listener, so it only closes the dialog.
                        clearResource();
                        new FinishActivityRunnable().run();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The engine lets go of the picture and the strokes. */
    public static void clearResource() {
        // When getInstance returns null there is nothing to release, and the call is skipped.
        if (Cocos2dxGLSurfaceView.getInstance() != null) {
            Cocos2dxGLSurfaceView.getInstance().release();
        }
    }

    @Override
    public void onAccept() {
        // Accept and cancel from the action bar are forwarded to the engine thread, the same way
        // as the buttons.
        runOnGLThread(new CheckClickRunnable(this));
    }

    @Override
    public void onCancel() {
        runOnGLThread(new CancelClickRunnable(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key acts. Returning true keeps the default handling
        // from finishing the screen without the discard check.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
