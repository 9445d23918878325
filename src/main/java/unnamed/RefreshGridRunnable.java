/*
 * Hides the style activity's processing dialog and, if the fragment already has a grid adapter,
 * tells it to redraw the grid from its current data.
 */
package unnamed;

import com.calmedex.pip.activity.PipStyleFragment;

public class RefreshGridRunnable implements Runnable {
    final PipStyleFragment fragment;
    public RefreshGridRunnable(PipStyleFragment fragment) { this.fragment = fragment; }
    @Override
    public void run() {
        fragment.mStyleActivity.hideProcessingDialog();
        if (fragment.gridViewAdapter != null)
            fragment.gridViewAdapter.notifyDataSetChanged();
    }
}
