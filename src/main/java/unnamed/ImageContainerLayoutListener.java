/*
 * A one-shot listener. On the first global layout it unregisters itself, then tells the activity
 * its container is ready.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

/**
 * The new border screen's picture area has its size: the previews can be sized to it, so the
 * picture's loading may start.
 */
public class ImageContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProEditNewBorderActivity activity;

    public ImageContainerLayoutListener(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes never call onContainerReady again.
        ProEditNewBorderActivity.getImageContainer(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ProEditNewBorderActivity.onContainerReady(activity);
    }
}
