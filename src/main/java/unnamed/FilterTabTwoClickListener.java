/*
 * Click handler for the style tab, group 3. If the tab is not already selected, it clears the tab
 * selection, builds the style group on its first visit, sets 3 as the current group and marks the
 * tab selected.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class FilterTabTwoClickListener implements View.OnClickListener {
    final ProEditFilterActivity activity;

    public FilterTabTwoClickListener(ProEditFilterActivity proEditFilterActivity) {
        this.activity = proEditFilterActivity;
    }

    @Override
    public void onClick(View view) {
        if (!ProEditFilterActivity.getStyleTabView(this.activity).isSelected()) {
            ProEditFilterActivity.resetTabSelection(this.activity);
            // The pending flag is cleared before showGroup, so later visits reuse the style group
            // already built instead of adding it again.
            if (ProEditFilterActivity.isStylePending(this.activity)) {
                ProEditFilterActivity.setStylePending(this.activity, false);
                ProEditFilterActivity.showGroup(this.activity, ProEditFilterActivity.getStyleItems(this.activity), 3);
            }
            ProEditFilterActivity.setCurrentGroup(this.activity, 3);
            ProEditFilterActivity.setTabSelected(this.activity, ProEditFilterActivity.getStyleTabView(this.activity), true);
        }
    }
}
