/*
 * UI-thread half of CropBitmapRunnable: it hides the progress indicator, then passes the loaded
 * bitmap to showCropBitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

class CropBitmapUiRunnable implements Runnable {
    final Bitmap bitmap;
    /**
     * Kept only to reach the outer runnable's activity.
     */
    final CropBitmapRunnable runnable;

    CropBitmapUiRunnable(CropBitmapRunnable cropBitmapRunnable, Bitmap bitmap) {
        this.runnable = cropBitmapRunnable;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.runnable.activity.hideProgress();
        ProEditCropActivity.showCropBitmap(this.runnable.activity, this.bitmap);
    }
}
