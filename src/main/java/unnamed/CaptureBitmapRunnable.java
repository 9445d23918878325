/*
 * Background task for SaveActionListener. It captures the activity's image at the photo bitmap's
 * width and height, then posts the result to the UI thread through ShowCapturedRunnable, which
 * also handles a null result.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

class CaptureBitmapRunnable implements Runnable {
    final SaveActionListener owner;
    CaptureBitmapRunnable(SaveActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Bitmap resBitmap = ProEditZongYiActivity.captureBitmap(owner.activity, ProEditZongYiActivity.getPhotoBitmap(owner.activity).getWidth(), ProEditZongYiActivity.getPhotoBitmap(owner.activity).getHeight());
        owner.activity.runOnUiThread(new ShowCapturedRunnable(this, resBitmap));
    }
}
