/*
 * Consumes every group click in an expandable list.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

class ManageOnlineGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final ManageOnlineLayoutListener layoutListener;

    ManageOnlineGroupClickBlocker(ManageOnlineLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so the list neither expands nor collapses the
        // group.
        return true;
    }
}
