/*
 * Writes activity.borderBitmap unchanged to the temp image path off the UI thread, then opens the
 * editor on it, or closes the screen if saving throws IOException.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

import java.io.IOException;

public class SaveTextTask implements Runnable {
    final ProEditNewBorderActivity activity;

    public SaveTextTask(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String path = ImageSaver.saveBitmap(CodecConstants.tempImagePath, activity.borderBitmap);
            activity.runOnUiThread(new OpenEditorFromTextRunnable(this, path));
        } catch (IOException e) {
            activity.runOnUiThread(new SaveTextFailedRunnable(this));
        }
    }
}
