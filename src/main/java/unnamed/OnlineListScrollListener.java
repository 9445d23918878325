package unnamed;

import android.content.Context;
import android.widget.AbsListView;

/**
 * The online grid's scrolling: the thumbnail loaders wait while it flings, so the fling stays
 * smooth, and go on when it slows down.
 */
public class OnlineListScrollListener implements AbsListView.OnScrollListener {
    final Context context;

    public OnlineListScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ImageWorker.setPauseWork(scrollState == SCROLL_STATE_FLING);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
