/*
 * Start it with execute(). A callback set before completion receives the result on the UI thread;
 * with none set, the result is dropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Makes a picked photo small enough for the renderer (at most 640 px a side) in the background,
 * then hands it to the callback on the UI thread.
 */
public class ImageProcessTask extends AsyncTask<Context, Void, Bitmap> {
    final Bitmap original;
    VideoStickerProcessCallback callback;

    public ImageProcessTask(Bitmap original) {
        this.original = original;
    }

    public void setCallback(VideoStickerProcessCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Context... contexts) {
        // The scale fits the longer side to 640. For example, 1280x960 gives 0.5 and a 640x480
        // copy.
        float scale = 640f / Math.max(original.getWidth(), original.getHeight());
        // A picture already 640 px or smaller, such as 500x300 with a scale of 1.28, is returned
        // as the same object, not a copy.
        if (scale >= 1) {
            return original;
        }
        return Bitmap.createScaledBitmap(original, Math.round(original.getWidth() * scale),
                Math.round(original.getHeight() * scale), true);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (callback != null) {
            callback.onProcessed(bitmap);
        }
    }
}
