/*
 * Writes the filtered bitmap to CodecConstants.tempImagePath off the UI thread. It posts
 * FilterSaveSuccessRunnable with the saved path, or FilterSaveFailRunnable when saveBitmap throws
 * IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

class FilterSaveRunnable implements Runnable {
    final Bitmap bitmap;
    final FilterMessageHandler handler;

    FilterSaveRunnable(FilterMessageHandler filterMessageHandler, Bitmap bitmap2) {
        this.handler = filterMessageHandler;
        this.bitmap = bitmap2;
    }

    @Override
    public void run() {
        try {
            this.handler.activity.runOnUiThread(new FilterSaveSuccessRunnable(this, ImageSaver.saveBitmap(CodecConstants.tempImagePath, this.bitmap)));
        } catch (IOException e) {
            this.handler.activity.runOnUiThread(new FilterSaveFailRunnable(this));
        }
    }
}
