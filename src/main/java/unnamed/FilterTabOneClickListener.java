/*
 * Click handler for the art tab, group 2. If the tab is not already selected, it clears the tab
 * selection, builds the art group on its first visit, sets 2 as the current group and marks the
 * tab selected.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class FilterTabOneClickListener implements View.OnClickListener {
    final ProEditFilterActivity activity;

    public FilterTabOneClickListener(ProEditFilterActivity proEditFilterActivity) {
        this.activity = proEditFilterActivity;
    }

    @Override
    public void onClick(View view) {
        if (!ProEditFilterActivity.getArtTabView(this.activity).isSelected()) {
            ProEditFilterActivity.resetTabSelection(this.activity);
            // The pending flag is cleared before showGroup, so the art group is built only once.
            // FilterPopulateRunnable skips art items on small layouts.
            if (ProEditFilterActivity.isArtPending(this.activity)) {
                ProEditFilterActivity.setArtPending(this.activity, false);
                ProEditFilterActivity.showGroup(this.activity, ProEditFilterActivity.getArtItems(this.activity), 2);
            }
            ProEditFilterActivity.setCurrentGroup(this.activity, 2);
            ProEditFilterActivity.setTabSelected(this.activity, ProEditFilterActivity.getArtTabView(this.activity), true);
        }
    }
}
