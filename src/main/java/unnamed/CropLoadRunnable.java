/*
 * Copies the session's current bitmap into the crop activity. It then picks one UI-thread
 * follow-up: CropFinishRunnable when there is nothing to crop, CropErrorRunnable otherwise.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropLoadRunnable implements Runnable {
    final ProEditCropActivity activity;

    public CropLoadRunnable(ProEditCropActivity proEditCropActivity) {
        this.activity = proEditCropActivity;
    }

    @Override
    public void run() {
        ProEditCropActivity.setCropBitmap(this.activity, AppSession.getInstance().getCurrentBitmap());
        // The check reads the activity's copy back after storing it, so a null from AppSession
        // leads to finishing the screen.
        if (ProEditCropActivity.getCropBitmap(this.activity) == null) {
            this.activity.runOnUiThread(new CropFinishRunnable(this));
        } else {
            this.activity.runOnUiThread(new CropErrorRunnable(this));
        }
    }
}
