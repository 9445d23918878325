/*
 * Pauses the background view's image worker during a fling and lets it work in every other scroll
 * state, so icons keep loading while the list is idle or dragged by touch.
 */
package unnamed;

import android.widget.AbsListView;

import com.calmedex.view.compose2.Compose2FreeBgView;

/** While the online list scrolls, its icons are not loaded; they load when it stops. */
public class OnlineScrollListener implements AbsListView.OnScrollListener {
    final Compose2FreeBgView view;

    public OnlineScrollListener(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onScrollStateChanged(AbsListView list, int state) {
        // Without an image worker the scroll state is ignored.
        if (view.mImageWorker != null) {
            view.mImageWorker.setPauseWork(state == SCROLL_STATE_FLING);
        }
    }

    public void onScroll(AbsListView list, int first, int visible, int total) {
    }
}
