/*
 * Moves focus from the search view to the title view. The search view's focus is cleared first,
 * then the title view requests focus.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderFocusRunnable implements Runnable {
	final ProEditNewBorderActivity activity;

	public NewBorderFocusRunnable(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ProEditNewBorderActivity.getSearchView(activity).clearFocus();
		ProEditNewBorderActivity.getTitleView(activity).requestFocus();
	}

}
