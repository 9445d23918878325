/*
 * Hides the loading dialog and redraws the online border list, skipping the redraw while no
 * adapter exists.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

/**
 * 重新刷新图片资源
 */
public class BorderRefreshRunnable implements Runnable {

	private final ProEditBorderActivity activity;

	public BorderRefreshRunnable(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideLoadingDialog();

		if (ProEditBorderActivity.getOnlineAdapter(activity) != null)
			ProEditBorderActivity.getOnlineAdapter(activity).notifyDataSetChanged();
	}
}
