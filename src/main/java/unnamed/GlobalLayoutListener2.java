/*
 * Waits for a layout pass where the list exists and has a height, then clears the first-show flag
 * and stops listening. Earlier passes are ignored and the listener stays registered.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.calmedex.view.compose2.Compose2FreeBgView;

/** The online list's first layout: from then on the panel is no longer new. */
public class GlobalLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final Compose2FreeBgView view;

    public GlobalLayoutListener2(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onGlobalLayout() {
        if (view.viewIsFirstShow && view.listView != null && view.listView.getHeight() > 0) {
            view.viewIsFirstShow = false;
            view.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
