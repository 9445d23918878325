/*
 * Runs the editing hub. onCreate reads the file name and the temp flag from the intent, shows
 * progress and decodes the file on a background thread, while both tool bars report taps to
 * itemSelected. itemSelected maps the tapped name to a tool activity with toolFor and starts it
 * for a result. Tools share the picture through AppSession, so on RESULT_OK the hub only redraws
 * the preview from the session's current bitmap. Saving writes that same bitmap through
 * ImageFileUtil, and a temp input file is deleted in onDestroy.
 */
package com.brinedor.fotoproedit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.fotoproedit.model.ProEditHelpr;
import com.brinedor.sketch.activity.TTieZhiActivity;
import com.brinedor.wiw.activity.TWiwActivity;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.calmedex.utility.ui.ProcessDialogFragment;
import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar;
import com.calmedex.view.compose2.TProEditFreeScrollView;

import java.io.File;

import unnamed.AppSession;
import unnamed.DecodeBitmapRunnable;
import unnamed.ImageFileUtil;
import unnamed.ItemSelectedCallback;

/**
 * The editor hub: shows the picture being edited, opens a tool for each tool bar item, shows the
 * tool's accepted result, and saves the finished picture.
 */
public class ProEditMainActivity extends FullscreenActivity implements ItemSelectedCallback {
    /**
     * One request code serves every tool; onActivityResult refreshes only for this code, so other
     * requests leave the preview alone.
     */
    static final int REQUEST_TOOL = 0x100;
    public ImageView previewImageView;
    /**
     * Null while no dialog is up. showProgressDialog checks this to avoid stacking a second
     * dialog, and dismissProgressDialog stores whatever ProcessDialogFragment.dismiss returns.
     */
    ProcessDialogFragment progressDialog;
    String fileName;
    boolean isTempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proedit_main);
        previewImageView = (ImageView) findViewById(R.id.proedit_preview);
        ((Compose2ProeditFreeBottomBar) findViewById(R.id.proedit_tool_bar)).setItemSelectedCallback(this);
        ((TProEditFreeScrollView) findViewById(R.id.proedit_quick_bar)).setCallback(this);
        findViewById(R.id.proedit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.proedit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        // Null when the extra is absent; itemSelected and onDestroy both check for that.
        fileName = getIntent().getStringExtra("FileName");
        isTempFile = getIntent().getBooleanExtra("ProEditTemp", false);
        showProgressDialog();
        // Decoding runs off the UI thread, and the progress shown just above stays up until
        // dismissProgressDialog runs.
        new Thread(new DecodeBitmapRunnable(this, fileName)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A file that a tool saved only to hand its result over is not the user's to keep.
        if (isTempFile && fileName != null) {
            new File(fileName).delete();
        }
    }

    public void showProgressDialog() {
        // A second call while a dialog is showing does nothing, so saving while the decode
        // progress is still up keeps a single dialog.
        if (progressDialog == null) {
            progressDialog = ProcessDialogFragment.show(this, getString(R.string.processing));
        }
    }

    public void dismissProgressDialog() {
        progressDialog = ProcessDialogFragment.dismiss(progressDialog);
    }

    /**
     * Opens the tool that the tapped item names, on the picture being edited.
     */
    @Override
    public void itemSelected(String name, Object extra) {
        // Taps that come before the decode has put a picture in the session are ignored without
        // any message.
        if (AppSession.getInstance().getCurrentBitmap() == null) {
            return;
        }
        Class<? extends Activity> tool = toolFor(name);
        if (tool != null) {
            Intent intent = new Intent(this, tool);
            // the photo's own file, for tools that read its EXIF (the tag tool's places)
            if (fileName != null) {
                intent.putExtra("selected_image_uri", Uri.fromFile(new File(fileName)).toString());
            }
            startActivityForResult(intent, REQUEST_TOOL);
        } else {
            // A name that toolFor does not map shows a short toast instead of starting anything.
            Toast.makeText(this, R.string.proedit_tool_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /** The tool that a tool bar item's tag names, or null (the collage's photo bar opens them too). */
    public static Class<? extends Activity> toolFor(String name) {
        // Fixed tag names are checked first, and any other name goes to
        // ProEditHelpr.fromShortName. For example, "rotate" gives ProEditRotateActivity and
        // "border" gives the plain ProEditBorderActivity, while ProEdit_Frame's short name gives
        // ProEditNewBorderActivity.
        Class<? extends Activity> tool = null;
        if ("rotate".equals(name)) {
            tool = ProEditRotateActivity.class;
        } else if ("lightPen".equals(name)) {
            tool = ProEditLightPenActivity.class;
        } else if ("border".equals(name)) {
            // ProEdit_Border, the plain border screen: ProEditHelpr has no short name for it.
            tool = ProEditBorderActivity.class;
        } else if ("light".equals(name)) {
            tool = ProEditLightActivity.class;
        } else {
            switch (ProEditHelpr.fromShortName(name)) {
                case ProEdit_Edit:
                    tool = ProEditCropActivity.class;
                    break;
                case ProEdit_Adjust:
                    tool = ProEditAdjustActivity.class;
                    break;
                case ProEdit_Stretch:
                    tool = ProEditNewStretchActivity.class;
                    break;
                case ProEdit_Filter:
                    tool = ProEditFilterActivity.class;
                    break;
                case ProEdit_Frame:
                    // 新边框: the new border screen, with its light, border and magazine tabs.
                    tool = ProEditNewBorderActivity.class;
                    break;
                case ProEdit_Scene:
                    tool = ProEditSceneActivity.class;
                    break;
                case ProEdit_Tag:
                    tool = ProEditTagActivity.class;
                    break;
                case ProEdit_Font:
                    tool = ProEditFontActivity.class;
                    break;
                case ProEdit_Zimu:
                    tool = ProEditZongYiActivity.class;
                    break;
                case ProEdit_Wordinword:
                    tool = TWiwActivity.class;
                    break;
                case ProEdit_Sketch:
                    tool = TTieZhiActivity.class;
                    break;
                // Enum values that have no screen here leave tool null, which itemSelected reports
                // as unavailable.
                default:
                    break;
            }
        }
        return tool;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled tool leaves the session's bitmap as it was, so the preview is redrawn only on
        // RESULT_OK.
        if (requestCode == REQUEST_TOOL && resultCode == RESULT_OK) {
            previewImageView.setImageBitmap(AppSession.getInstance().getCurrentBitmap());
        }
    }

    /**
     * Writes the picture where the settings say, adds it to the gallery, then opens the share
     * screen on it.
     */
    void saveImage() {
        final Bitmap bitmap = AppSession.getInstance().getCurrentBitmap();
        // With nothing decoded there is nothing to save, and the tap is ignored.
        if (bitmap == null) {
            return;
        }
        showProgressDialog();
        // The progress shown above stays up until ImageFileUtil runs this callback.
        ImageFileUtil.saveAndShare(this, bitmap, new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }
}
