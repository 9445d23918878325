/*
 * Builds the online border grid once the border panel's list view has its first layout. It waits
 * for layout because the adapter is sized from the list's measured width and height. It stores the
 * adapter on the activity, then reads it back through getOnlineAdapter to wire the item listener,
 * the list and the row spacing.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;

public class BorderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProEditBorderActivity activity;

    public BorderLayoutListener(ProEditBorderActivity proEditBorderActivity) {
        this.activity = proEditBorderActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so the listener removes itself first and the
        // adapter is built only once.
        ProEditBorderActivity.getPanelListView(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ProEditBorderActivity.getPanelListView(this.activity).getWidth();
        int panelThumbSize = ProEditBorderActivity.getPanelThumbSize(this.activity);
        this.activity.getResources().getDimensionPixelSize(R.dimen.border_collection_width);
        this.activity.getResources().getDimensionPixelSize(R.dimen.border_collection_height);
        // The adapter must be stored here before the next three lines fetch it with
        // getOnlineAdapter.
        ProEditBorderActivity.setOnlineAdapter(this.activity, new OnlineGridViewAdapter(this.activity, ProEditBorderActivity.getBorderMap(this.activity), ProEditBorderActivity.getPanelListView(this.activity).getWidth(), ProEditBorderActivity.getPanelListView(this.activity).getHeight(), panelThumbSize, ProEditBorderActivity.getOnlineLoaderOf(this.activity)));
        ProEditBorderActivity.getOnlineAdapter(this.activity).setItemListener(this.activity);
        ProEditBorderActivity.getPanelListView(this.activity).setAdapter(ProEditBorderActivity.getOnlineAdapter(this.activity));
        // Vertical spacing between rows is set to the adapter's own gapBetweenChildrenInRow value.
        ProEditBorderActivity.getPanelListView(this.activity).setDividerHeight(ProEditBorderActivity.getOnlineAdapter(this.activity).gapBetweenChildrenInRow());
    }
}
