/*
 * Builds the ZiMu bitmap and stores it as the preview bitmap, then posts ZongYiLoadUiRunnable to
 * the UI thread to show it.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class ZongYiLoadRunnable implements Runnable {
	final ProEditZongYiActivity activity;
	public ZongYiLoadRunnable(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void run() {
        ProEditZongYiActivity.setPreviewBitmap(activity, activity.buildZiMuBitmap());
		activity.runOnUiThread(new ZongYiLoadUiRunnable(this));
	}
}
