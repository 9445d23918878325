/*
 * Shows the bar's makeup alert whenever the view this listener is attached to is tapped, without
 * checking any state first.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class MakeUpAlertClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;

	public MakeUpAlertClickListener(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(View v) {
		bottomBar.showMakeUpAlert();
	}

}
