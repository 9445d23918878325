/*
 * Writes the given bitmap to the temp image path off the UI thread, then opens the editor on the
 * saved file, or closes the screen if writing throws IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

import java.io.IOException;

public class SaveBitmapTask implements Runnable {
    final ProEditNewBorderActivity activity;
    final Bitmap bitmap;

    public SaveBitmapTask(ProEditNewBorderActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            String path = ImageSaver.saveBitmap(CodecConstants.tempImagePath, bitmap);
            activity.runOnUiThread(new OpenEditorFromBitmapRunnable(this, path));
        } catch (IOException e) {
            activity.runOnUiThread(new SaveBitmapFailedRunnable(this));
        }
    }
}
