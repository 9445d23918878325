/*
 * On hide, clears the type-selection-ready flag, so that TagPanelSwitcher's next switch takes its
 * animated path again. It then plays the styles panel animation with 2130968622 and false.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagHideListener implements TagHideCallback {
	final ProEditTagActivity activity;
	public TagHideListener(ProEditTagActivity a) {
		activity = a;
	}

	@Override
	public void onHide() {
        ProEditTagActivity.setTypeSelectionReady(activity, false);
        ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity), 2130968622, 300, 0, false);
	}
}
