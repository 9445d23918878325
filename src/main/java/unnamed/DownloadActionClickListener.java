/*
 * Forwards a tap to the bar's downLoadButtonListener. When no listener is set, the tap does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class DownloadActionClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;

	public DownloadActionClickListener(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(View v) {
		if (bottomBar.downLoadButtonListener != null) {
			bottomBar.downLoadButtonListener.onAction();
		}
	}
}
