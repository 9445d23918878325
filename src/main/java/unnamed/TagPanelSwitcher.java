/*
 * Shows the style list for a picked tab in the tag activity. Tab ids 200 to 206 each map to one
 * list view, and all lists are hidden before the chosen one is made VISIBLE. The activity keeps a
 * selected tab, a pending tab and a ready flag. When the flag is not ready, the styles panel also
 * animates. When it is ready, only the list changes, and only if the tab differs from the pending
 * one.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagPanelSwitcher implements TagPanelCallback2 {
	final ProEditTagActivity activity;
	public TagPanelSwitcher(ProEditTagActivity a) {
		activity = a;
	}

    @Override
    public void onPanelSwitched(int id) {
        // The selected tab is stored first, because every branch below reads it back through
        // getSelectedTab rather than using id.
        ProEditTagActivity.setSelectedTab(activity, id);
        // TagHideListener clears this flag when it hides the panel. This branch sets the flag
        // again and plays the panel animation with flag true.
        if (!ProEditTagActivity.isTypeSelectionReady(activity)) {
            ProEditTagActivity.setTypeSelectionReady(activity, true);
            // Pending is set to 201 before the checks, and each matching branch then overwrites it
            // with its own id. An id outside 200 to 206 leaves 201 pending and changes no list.
            ProEditTagActivity.setPendingTab(activity, 201);

            if (ProEditTagActivity.getSelectedTab(activity)==201){
                ProEditTagActivity.setPendingTab(activity, 201);
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getPresetStylesView(activity).setVisibility(View.VISIBLE);
                // Each branch plays the same panel animation, 2130968621 with 300 and true, which
                // pairs with TagHideListener's call using 2130968622 and false.
                ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity), 2130968621, 300, 0, true);
            } else if (ProEditTagActivity.getSelectedTab(activity)==206) {
                ProEditTagActivity.setPendingTab(activity, 206);
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getHolidayStylesView(activity).setVisibility(View.VISIBLE);
                ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity), 2130968621, 300, 0, true);
            } else if (ProEditTagActivity.getSelectedTab(activity)==200) {
                ProEditTagActivity.setPendingTab(activity, 200);
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getPositionStylesView(activity).setVisibility(View.VISIBLE);
                ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity), 2130968621, 300, 0, true);
            } else if (ProEditTagActivity.getSelectedTab(activity)==203) {
                // Example: when not ready and id is 203, pending goes to 201 and then to 203, all
                // lists are hidden, the animal styles view is shown and the panel animates.
                ProEditTagActivity.setPendingTab(activity, 203);
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getAnimalStylesView(activity).setVisibility(View.VISIBLE);
                ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity), 2130968621, 300, 0, true);
            } else if (ProEditTagActivity.getSelectedTab(activity)==202) {
                ProEditTagActivity.setPendingTab(activity, 202);
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getCoolStylesView(activity).setVisibility(View.VISIBLE);
                ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity), 2130968621, 300, 0, true);
            } else if (ProEditTagActivity.getSelectedTab(activity)==205) {
                ProEditTagActivity.setPendingTab(activity, 205);
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getFoodStylesView(activity).setVisibility(View.VISIBLE);
                ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity), 2130968621, 300, 0, true);
            } else if (ProEditTagActivity.getSelectedTab(activity)==204) {
                ProEditTagActivity.setPendingTab(activity, 204);
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getObjectStylesView(activity).setVisibility(View.VISIBLE);
                ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity), 2130968621, 300, 0, true);
            }

        } else if (ProEditTagActivity.getSelectedTab(activity)!=ProEditTagActivity.getPendingTab(activity)) {
            // Same tab-to-view mapping as above, without a pending update inside each branch.
            if (ProEditTagActivity.getSelectedTab(activity)==201) {
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getPresetStylesView(activity).setVisibility(View.VISIBLE);
            } else if (ProEditTagActivity.getSelectedTab(activity)==206) {
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getHolidayStylesView(activity).setVisibility(View.VISIBLE);
            } else if (ProEditTagActivity.getSelectedTab(activity)==200) {
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getPositionStylesView(activity).setVisibility(View.VISIBLE);
            } else if (ProEditTagActivity.getSelectedTab(activity)==203) {
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getAnimalStylesView(activity).setVisibility(View.VISIBLE);
            } else if (ProEditTagActivity.getSelectedTab(activity)==202) {
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getCoolStylesView(activity).setVisibility(View.VISIBLE);
            } else if (ProEditTagActivity.getSelectedTab(activity)==205) {
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getFoodStylesView(activity).setVisibility(View.VISIBLE);
            } else if (ProEditTagActivity.getSelectedTab(activity)==204) {
                ProEditTagActivity.hideAllStyleLists(activity);
                ProEditTagActivity.getObjectStylesView(activity).setVisibility(View.VISIBLE);
            }
            ProEditTagActivity.setTypeSelectionReady(activity, true);
            // Pending now follows the selected tab. For example, selecting 205 after 201 shows the
            // food styles view and sets pending to 205.
            ProEditTagActivity.setPendingTab(activity, ProEditTagActivity.getSelectedTab(activity));
        }
	}
}
