/*
 * Callers set a CropCallback before execute; onPreExecute and onPostExecute report to it on the
 * main thread, while the crop itself runs in the background. A failed crop arrives as onCropFailed
 * instead of an exception.
 */
package com.calmedex.pip.helpr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import unnamed.CropCallback;

/**
 * Cuts the square middle out of a photo in the background, for the scene's blurred backdrop
 * (the scenes are square), and hands it to the callback on the main thread.
 */
public class AsynPIPCropImageTask extends AsyncTask<Context, Void, Bitmap> {
    final Bitmap source;
    CropCallback callback;

    public AsynPIPCropImageTask(Bitmap source) {
        this.source = source;
    }

    public void setCropCallback(CropCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onCropStart(0);
        }
    }

    @Override
    protected Bitmap doInBackground(Context... params) {
        try {
            // For example, a 4000 x 3000 photo gives a side of 3000 with x = 500 and y = 0: a
            // centred 3000 x 3000 square.
            int side = Math.min(source.getWidth(), source.getHeight());
            return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Without a callback the cropped bitmap is dropped, so setCropCallback must come before
        // execute.
        if (callback == null) {
            return;
        }
        if (bitmap == null) {
            callback.onCropFailed(new IllegalStateException("photo can't be cropped"));
        } else {
            callback.onCropComplete(bitmap, 0);
        }
    }
}
