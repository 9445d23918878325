/*
 * Meant to run off the UI thread. It copies the session's current bitmap, then posts to the UI
 * thread to hide the loading spinner and lay out the screen with configView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Takes a copy of the picture being edited, then lays the screen out on it.
 */
public class LoadSourceBitmapRunnable implements Runnable {
    final TWiwActivity activity;

    public LoadSourceBitmapRunnable(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap current = AppSession.getInstance().getCurrentBitmap();
        // The copy is an immutable ARGB_8888 bitmap, so later changes to the session's bitmap do
        // not reach it. With no current bitmap, sourceBitmap is null when configView runs.
        activity.sourceBitmap = current == null ? null : current.copy(Bitmap.Config.ARGB_8888, false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The animation is cleared first, so the spinner stops before the view is hidden.
                activity.loadingView.clearAnimation();
                activity.loadingView.setVisibility(View.GONE);
                activity.configView();
            }
        });
    }
}
