/*
 * Waits for the list view's first layout, then sets up the adapter and expands each group.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.filter.FilterManageOnlineView;

/**
 * On the online filter panel's first layout pass: its list gets its adapter, with every group
 * open.
 */
public class FilterManageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FilterManageOnlineView view;

    public FilterManageLayoutListener(FilterManageOnlineView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes, including those the group expansion sets off,
        // don't run this again.
        view.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // An adapter already set is kept; only the group expansion runs again.
        if (view.adapter == null) {
            view.adapter = new FilterExpandableAdapter(view);
            view.listView.setAdapter(view.adapter);
        }
        for (int i = 0; i < view.adapter.getGroupCount(); i++) {
            view.listView.expandGroup(i);
        }
    }
}
