/*
 * Writes a bitmap to the temporary image path through ImageSaver, then reports back on the UI
 * thread. A success runnable receives the saved file name, and a failure runnable closes the
 * editor when the write throws IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

import java.io.IOException;

public class BitmapSaveTask2 implements Runnable {
    public BitmapSaveTask2(ProEditTagActivity act, Bitmap b) {
        activity = act;
        bitmap = b;
    }


    final ProEditTagActivity activity;
    final Bitmap bitmap;

    @Override
    public void run() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // The file write runs on whichever thread runs this task, and the activity is only
            // touched through runOnUiThread, since Android views belong to the UI thread.
            String fileName = ImageSaver.saveBitmap(
                    CodecConstants.tempImagePath, bitmap);

            activity.runOnUiThread(new SaveSuccessRunnable2(this, fileName));

        } catch (IOException e) {
            activity.runOnUiThread(new SaveFailureRunnable2(this));
        }
    }

}
