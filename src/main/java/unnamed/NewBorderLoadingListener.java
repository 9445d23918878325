/*
 * Switches the border screen between a status message and its progress view.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderLoadingListener implements LoadingStateListener {
	final ProEditNewBorderActivity activity;

	public NewBorderLoadingListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void showStatus(String text) {
		// Shows the status view and hides progress while keeping its space, then puts the text
		// into the title view, notifies the activity and refreshes the layout.
		ProEditNewBorderActivity.getStatusView(activity).setVisibility(View.VISIBLE);
		ProEditNewBorderActivity.getProgressView(activity).setVisibility(View.INVISIBLE);
		ProEditNewBorderActivity.getTitleView(activity).setText(text);
		ProEditNewBorderActivity.onStatusShown(activity);
		ProEditNewBorderActivity.refreshLayout(activity);
	}

	@Override
	public void hideStatus() {
		// Acts only while the status view is visible, so repeated calls do nothing.
		if (ProEditNewBorderActivity.getStatusView(activity).getVisibility() == View.VISIBLE) {
			ProEditNewBorderActivity.hideStatusView(activity);
		}
	}

}
