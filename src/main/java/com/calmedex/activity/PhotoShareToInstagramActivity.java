/*
 * Crops the photo given as "kimageuri" in the background with CropImagesTask, and
 * InstagramProcessCallback reports back to onBitmapProcessed or onProcessFailed. The result is
 * padded into a white square and shown. onAccept writes it on a new thread through
 * InstagramSaveTask, then onFileSaved scans the file, shares it if asked, and closes the screen.
 * progressDialog is set while either task runs.
 */
package com.calmedex.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.io.File;
import java.util.ArrayList;

import unnamed.BorderActionListener;
import unnamed.CropImagesTask;
import unnamed.ImageFileUtil;
import unnamed.InstagramProcessCallback;
import unnamed.InstagramSaveTask;
import unnamed.InstagramShareCallback;
import unnamed.ShareHelper;

/**
 * Instagram takes square photos: shows the photo given as "kimageuri" fitted into a white square,
 * and on accept saves the square copy and (with "KSHARETOINSTAGRAM") shares it to Instagram.
 */
public class PhotoShareToInstagramActivity extends FullscreenActivity implements BorderActionListener {
    /**
     * The target size passed to the crop task, in pixels.
     */
    static final int MAX_SIDE = 1080;
    ImageView previewView;
    Bitmap squareBitmap;
    boolean shareToInstagram;
    ProcessDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_instagram);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.share_instagram));
        actionBar.setOnAcceptListener(this);
        previewView = (ImageView) findViewById(R.id.instagram_preview);
        shareToInstagram = getIntent().getBooleanExtra("KSHARETOINSTAGRAM", false);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        // The extra must be present, since Uri.parse is given its value directly.
        uris.add(Uri.parse(getIntent().getStringExtra("kimageuri")));
        showProgressDialog();
        CropImagesTask task = new CropImagesTask();
        task.setCallback(new InstagramProcessCallback(this));
        task.setImageUris(uris);
        task.setTargetSize(MAX_SIDE);
        task.execute(uris);
    }

    void showProgressDialog() {
        progressDialog = ProcessDialogFragment.show(this, getString(R.string.progress_wait));
    }

    void dismissProgressDialog() {
        progressDialog = ProcessDialogFragment.dismiss(progressDialog);
    }

    /** The photo centred on a white square as wide as its longer side. */
    static Bitmap fitSquare(Bitmap bitmap) {
        // Example: an 800x600 photo gives an 800x800 square, with the photo drawn at (0, 100).
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, (side - bitmap.getWidth()) / 2f, (side - bitmap.getHeight()) / 2f, null);
        return square;
    }

    /**
     * The preview shows the square copy, and the same bitmap is the one saved on accept.
     */
    public void onBitmapProcessed(Bitmap bitmap) {
        dismissProgressDialog();
        squareBitmap = fitSquare(bitmap);
        previewView.setImageBitmap(squareBitmap);
    }

    /**
     * A failed crop closes the screen without a message.
     */
    public void onProcessFailed() {
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onAccept() {
        // Does nothing before the crop is done, and does nothing while progressDialog is set, so a
        // second tap can't start a second save.
        if (squareBitmap != null && progressDialog == null) {
            showProgressDialog();
            // The file is written off the main thread, and the result comes back through
            // onFileSaved.
            new Thread(new InstagramSaveTask(this, squareBitmap)).start();
        }
    }

    @Override
    public void onCancel() {
        finish();
    }

    /** The square copy is written (null: it could not be). */
    public void onFileSaved(File file) {
        dismissProgressDialog();
        if (file == null) {
            Toast.makeText(this, R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning the file lets the gallery list it.
        ImageFileUtil.scanFile(file.getAbsolutePath(), this);
        if (shareToInstagram) {
            ShareHelper.shareToInstagramUri(this, Uri.fromFile(file), "sync_instagram", null, null,
                    new InstagramShareCallback(this));
        }
        // The screen closes whether or not Instagram sharing was started.
        finish();
    }
}
