/*
 * UI-thread step after ApplyFrameBlendTask. It hides the blend progress and, for a non-null
 * result, shows a saving message and commits the bitmap through AppSession; SaveDoneCallback
 * closes the screen when that is done.
 */
package unnamed;

import android.graphics.Bitmap;

class BlendResultRunnable implements Runnable {
    final ApplyFrameBlendTask task;
    final Bitmap bitmap;

    BlendResultRunnable(ApplyFrameBlendTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.activity.hideProgress();
        if (bitmap != null) {
            task.activity.showProgress(task.activity.getResources().getString(R.string.saving_image));
            AppSession.getInstance().commitEditBitmap(new SaveDoneCallback(this), bitmap, task.activity);
        }
    }
}
