/*
 * Failure path of CropSaveRunnable: it only hides progress and leaves the crop screen open.
 */
package unnamed;

class CropSaveFailRunnable implements Runnable {
    final CropSaveRunnable save;

    CropSaveFailRunnable(CropSaveRunnable cropSaveRunnable) {
        this.save = cropSaveRunnable;
    }

    @Override
    public void run() {
        this.save.activity.hideProgress();
    }
}
