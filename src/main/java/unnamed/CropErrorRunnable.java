/*
 * Posted by CropLoadRunnable when the session bitmap is non-null; it hides progress and redraws
 * the crop view with that bitmap.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

class CropErrorRunnable implements Runnable {
    final CropLoadRunnable crop;

    CropErrorRunnable(CropLoadRunnable cropLoadRunnable) {
        this.crop = cropLoadRunnable;
    }

    @Override
    public void run() {
        this.crop.activity.hideProgress();
        ProEditCropActivity.refreshCropView(this.crop.activity);
    }
}
