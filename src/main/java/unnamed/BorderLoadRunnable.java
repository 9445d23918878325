/*
 * Applies a border named by a web resource id, if there is one: a positive id is looked up through
 * the border manager and applied when found. An id of zero or below, or an id with no match, does
 * nothing.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;

public class BorderLoadRunnable implements Runnable {

	private final ProEditBorderActivity activity;

	public BorderLoadRunnable(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (ProEditBorderActivity.getWebBorderResId(activity) > 0) {
			TBorderRes webBorderRes = EventLogger
			          .getInstance().getBorderManager().getInfoByResId(
			                    ProEditBorderActivity.getWebBorderResId(activity));
			if (webBorderRes != null) {
				ProEditBorderActivity.applyBorderFor(activity, webBorderRes);
			}
		}
	}
}
