/*
 * Hands every global layout pass of the view tree to the border activity's static onLayoutReady,
 * passing the activity given at construction. This listener never unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

/**
 * Forwards every global layout pass to onLayoutReady, so that method can run more than once.
 */
public class NewBorderLayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProEditNewBorderActivity activity;

    public NewBorderLayoutReadyListener(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        ProEditNewBorderActivity.onLayoutReady(this.activity);
    }
}
