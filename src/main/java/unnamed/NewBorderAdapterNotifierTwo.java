/*
 * Does the same as NewBorderAdapterNotifier: it hides the activity's progress indicator, then
 * refreshes the grid adapter only if one has been stored.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderAdapterNotifierTwo implements Runnable {
	final ProEditNewBorderActivity activity;

	public NewBorderAdapterNotifierTwo(ProEditNewBorderActivity activity){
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
