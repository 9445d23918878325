/*
 * Runs on a worker thread to save the result bitmap to a file. If saving fails, it posts an error
 * toast to the activity's UI thread. If it succeeds, it asks for the file to be scanned and posts
 * the share step with the file's URI.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

class ResultSaveTask implements Runnable {
    final PipResultHandler handler;
    final Bitmap resultBitmap;

    ResultSaveTask(PipResultHandler handler, Bitmap resultBitmap) {
        this.handler = handler;
        this.resultBitmap = resultBitmap;
    }

    @Override
    public void run() {
        File file;
        try {
            file = ImageFileUtil.saveBitmap(resultBitmap);
        } catch (IOException e) {
            // An IOException is handled the same way as a null file.
            file = null;
        }
        if (file == null) {
            handler.fragment.mStyleActivity.runOnUiThread(new SaveErrorToastRunnable(this));
        } else {
            ImageFileUtil.scanFile(file.getAbsolutePath(), handler.fragment.mStyleActivity);
            Uri uri = Uri.fromFile(file);
            handler.fragment.mStyleActivity.runOnUiThread(new ShareLaunchRunnable(this, uri));
        }
    }
}
