/*
 * UI-thread step after CaptureBitmapRunnable. A captured bitmap is committed to the AppSession
 * together with a ResultDeliveredCallback. A null capture only hides the loading indicator that
 * SaveActionListener showed.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

class ShowCapturedRunnable implements Runnable {
    final CaptureBitmapRunnable owner;
    final Bitmap bitmap;
    ShowCapturedRunnable(CaptureBitmapRunnable owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            AppSession.getInstance().commitEditBitmap(new ResultDeliveredCallback(this), bitmap, owner.owner.activity);
        } else {
            ProEditZongYiActivity.showLoading(owner.owner.activity, false, "");
        }
    }
}
