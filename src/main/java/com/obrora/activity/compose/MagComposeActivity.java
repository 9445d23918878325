/*
 * Builds a magazine poster from a set of photos and the layout chosen by resource id, then saves
 * it. onCreate sets up the action bar with this activity as its accept listener and looks up the
 * layout through the magazine manager. It then either takes the collage's bitmaps from
 * EventLogger.getInstance().getComposeImages() or starts a CropImagesTask on the given URIs. Both
 * routes end in DidProcessed, which fills the ProeditMagComposeView. onAccept saves the rendered
 * bitmap, has it scanned into the gallery and opens NewPhotoShareActivity, while onCancel only
 * finishes.
 */
package com.obrora.activity.compose;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brinedor.fotoproedit.view.ProeditMagComposeView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.NewPhotoShareActivity;
import com.calmedex.activity.R;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.BorderActionListener;
import unnamed.CropImagesTask;
import unnamed.EventLogger;
import unnamed.ImageFileUtil;
import unnamed.ImageProcessCallback;

/**
 * The magazine from the collage: the collage's photos (as edited there when "fromCompose", else
 * loaded from "SelectedImageUriStrings") laid into the layout "SelectedComposeInfoResId". Save
 * puts the poster in the gallery and opens the share screen.
 */
public class MagComposeActivity extends FullscreenActivity implements ImageProcessCallback, BorderActionListener {
    TPhotoComposeInfo composeInfo;
    ProeditMagComposeView composeView;
    ProcessDialogFragment processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag_compose);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.mag_compose_action_bar);
        actionBar.setActionBarTitle(getString(R.string.mag_compose_title));
        actionBar.setSaveTitle(getString(R.string.save));
        actionBar.setOnAcceptListener(this);
        Intent intent = getIntent();
        // A missing extra asks for resId 0. If the lookup yields null, DidProcessed shows the
        // failure toast and closes the screen.
        composeInfo = EventLogger.getInstance().getMagComposeManager().getComposeInfoByResId(intent.getIntExtra("SelectedComposeInfoResId", 0));
        composeView = new ProeditMagComposeView(this);
        ((FrameLayout) findViewById(R.id.mag_compose_container)).addView(composeView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ArrayList<Bitmap> images = EventLogger.getInstance().getComposeImages();
        if (intent.getBooleanExtra("fromCompose", false) && images != null) {
            // A copy is passed because DidProcessed removes nulls from its list, which would
            // otherwise change the shared list. The return skips the crop task entirely.
            DidProcessed(new ArrayList<Bitmap>(images), 0);
            return;
        }
        ArrayList<Uri> uris = new ArrayList<Uri>();
        ArrayList<String> uriStrings = intent.getStringArrayListExtra("SelectedImageUriStrings");
        // A missing extra leaves the URI list empty.
        for (int i = 0; uriStrings != null && i < uriStrings.size(); i++) {
            uris.add(Uri.parse(uriStrings.get(i)));
        }
        CropImagesTask task = new CropImagesTask();
        task.setCallback(this);
        // The 1080 target size is handed to the crop task as is.
        task.setTargetSize(1080);
        task.setImageUris(uris);
        // The task reports back through StartProcessing and DidProcessed, which this activity
        // implements as its ImageProcessCallback.
        task.execute(uris);
    }

    public void StartProcessing(int requestCode) {
        // Kept in a field so DidProcessed can close it.
        processDialog = ProcessDialogFragment.show(this, getString(R.string.processing));
    }

    /** The photos are there (unreadable ones left out): they fill the layout's windows in order. */
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        // Also runs on the fromCompose route, where no dialog was shown and the field is still
        // null; dismiss returns null in both cases.
        processDialog = ProcessDialogFragment.dismiss(processDialog);
        // Removing the singleton null removes every null entry, not just the first.
        bitmaps.removeAll(Collections.singleton((Bitmap) null));
        if (composeInfo == null || bitmaps.isEmpty()) {
            // Reached with no layout or no usable photo; the screen closes after the toast.
            Toast.makeText(this, R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Bitmaps go in list order, which is the order they fill the layout's windows.
        composeView.setBitmaps(bitmaps.toArray(new Bitmap[0]));
        composeView.reloadViewByComposeInfo(composeInfo);
    }

    /** Save: the poster goes to the gallery and to the share screen. */
    public void onAccept() {
        Bitmap poster = composeView.getResultBitmap();
        // A null result leaves the screen open without saving.
        if (poster == null) {
            return;
        }
        try {
            File file = ImageFileUtil.saveBitmap(poster);
            // The scan makes the new file visible in the gallery.
            ImageFileUtil.scanFile(file.getPath(), this);
            startActivity(new Intent(this, NewPhotoShareActivity.class)
                    .putExtra(NewPhotoShareActivity.ImageUriToShare, Uri.fromFile(file).toString()));
            // Finishing only after the share screen is started returns the user there rather than
            // to this editor.
            finish();
        } catch (IOException e) {
            // On a save failure the screen stays open, so Save can be tapped again.
            Toast.makeText(this, R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void onCancel() {
        finish();
    }
}
