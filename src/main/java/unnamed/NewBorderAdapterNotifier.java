/*
 * Hides the activity's progress indicator, then asks the grid adapter to redraw its data. The null
 * check covers a run before NewBorderLayoutListener has stored an adapter.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderAdapterNotifier implements Runnable {
	final ProEditNewBorderActivity activity;

	public NewBorderAdapterNotifier(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.hideProgress();
		if (ProEditNewBorderActivity.getAdapter(activity) != null) {
			ProEditNewBorderActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}

}
