/*
 * Receives the online panel's scroll events with both callbacks left empty, so scrolling and
 * flinging have no effect on loading or on the activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * The online panel's scroll listener. The grid's pictures load on their own threads, so a
 * scroll asks nothing of the screen.
 */
public class OnlineListScrollListener implements AbsListView.OnScrollListener {
    final Activity activity;

    public OnlineListScrollListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
