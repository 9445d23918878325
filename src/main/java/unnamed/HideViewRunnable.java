/*
 * When run, hides the ZiMu list view and clears zimuListShown, which keeps the activity's flag in
 * step with the view.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class HideViewRunnable implements Runnable {
	final ProEditZongYiActivity activity;
	public HideViewRunnable(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.zimuListView.setVisibility(View.INVISIBLE);
		activity.zimuListShown = false;
	}
}
