/*
 * Every click toggles the ZiMu list. ShowViewRunnable, by contrast, toggles it only when the list
 * is not VISIBLE.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class ZongYiButtonClickListener implements View.OnClickListener {
	final ProEditZongYiActivity activity;
	public ZongYiButtonClickListener(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
        ProEditZongYiActivity.toggleZiMuList(activity);
	}
}
