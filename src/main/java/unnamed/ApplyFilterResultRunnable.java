/*
 * The UI-thread half of ApplyFilterTask shows the blended bitmap and makes its filter the current
 * lighting choice. A null bitmap only hides progress and keeps the previous image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

class ApplyFilterResultRunnable implements Runnable {
    final ApplyFilterTask task;
    final Bitmap bitmap;

    ApplyFilterResultRunnable(ApplyFilterTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.activity.hideProgress();
        if (this.bitmap != null) {
            task.activity.lightFilter = task.info;
            ProEditNewBorderActivity.setSelectedFrameResId(task.activity, task.info.resId);
            if (task.activity.lightBitmap != null && !task.activity.lightBitmap.isRecycled()) {
                // The view lets go of the old bitmap before it is recycled, because drawing a
                // recycled bitmap throws.
                ProEditNewBorderActivity.getFrameImageView(task.activity).setImageBitmap(null);
                task.activity.lightBitmap.recycle();
                task.activity.lightBitmap = null;
            }
            task.activity.lightBitmap = bitmap;
            if (ProEditNewBorderActivity.getFrameImageView(task.activity) != null) {
                ProEditNewBorderActivity.getFrameImageView(task.activity).setImageBitmap(task.activity.lightBitmap);
            }
            if (task.activity.framePendingAction) {
                // Cleared before running, so the pending action runs only once.
                task.activity.framePendingAction = false;
                ProEditNewBorderActivity.runPendingAction(task.activity);
            }
        }
    }
}
