/*
 * Pauses the online image loader of the picture-in-picture style fragment while its list is flung.
 * Scroll positions are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import com.calmedex.pip.activity.PipStyleFragment;

/** While picture-in-picture's online scenes are flung, their icons wait. */
public class ListScrollListener implements AbsListView.OnScrollListener {
    final PipStyleFragment fragment;

    public ListScrollListener(PipStyleFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Work pauses only in the fling state. Moving to touch scrolling or to idle resumes it, so
        // icons load once the list slows to a drag or stops.
        fragment.getOnlineImageWorker().setPauseWork(scrollState == SCROLL_STATE_FLING);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
