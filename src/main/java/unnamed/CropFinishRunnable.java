/*
 * Posted by CropLoadRunnable when the session has no current bitmap; it hides progress and closes
 * the crop screen.
 */
package unnamed;

class CropFinishRunnable implements Runnable {
    final CropLoadRunnable crop;

    CropFinishRunnable(CropLoadRunnable cropLoadRunnable) {
        this.crop = cropLoadRunnable;
    }

    @Override
    public void run() {
        this.crop.activity.hideProgress();
        this.crop.activity.finish();
    }
}
