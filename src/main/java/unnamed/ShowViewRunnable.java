/*
 * When run, calls toggleZiMuList only if the ZiMu list view is not VISIBLE. A visible list is left
 * untouched.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class ShowViewRunnable implements Runnable {
	final ProEditZongYiActivity activity;
	public ShowViewRunnable(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void run() {
        if (activity.zimuListView.getVisibility() != View.VISIBLE) {
            ProEditZongYiActivity.toggleZiMuList(activity);
        }
	}
}
