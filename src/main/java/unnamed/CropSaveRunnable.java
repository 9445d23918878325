/*
 * Saves the cropped bitmap to CodecConstants.tempImagePath on a background thread. It reports back
 * through runOnUiThread with either a success or a failure runnable.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropSaveRunnable implements Runnable {
    final ProEditCropActivity activity;
    final Bitmap bitmap;

    public CropSaveRunnable(ProEditCropActivity proEditCropActivity, Bitmap bitmap2) {
        this.activity = proEditCropActivity;
        this.bitmap = bitmap2;
    }

    @Override
    public void run() {
        try {
            // saveBitmap's returned path is passed to CropSaveSuccessRunnable, which opens the
            // main editor on it.
            this.activity.runOnUiThread(new CropSaveSuccessRunnable(this, ImageSaver.saveBitmap(CodecConstants.tempImagePath, this.bitmap)));
        } catch (Exception e) {
            // Any exception, not only I/O errors, leads to the failure runnable, so progress is
            // always hidden.
            e.printStackTrace();
            this.activity.runOnUiThread(new CropSaveFailRunnable(this));
        }
    }
}
