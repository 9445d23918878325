/*
 * Background step of the crop screen that loads the source bitmap through loadSourceBitmap and
 * then posts CropBitmapUiRunnable.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropBitmapRunnable implements Runnable {
    final ProEditCropActivity activity;

    public CropBitmapRunnable(ProEditCropActivity proEditCropActivity) {
        this.activity = proEditCropActivity;
    }

    @Override
    public void run() {
        Bitmap loadSourceBitmap = ProEditCropActivity.loadSourceBitmap(this.activity);
        // The result goes back through runOnUiThread, since showing it touches views.
        this.activity.runOnUiThread(new CropBitmapUiRunnable(this, loadSourceBitmap));
    }
}
