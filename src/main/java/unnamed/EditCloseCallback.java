/*
 * Handles the edit-close event by returning RESULT_OK to the caller, hiding the progress
 * indicator, finishing the activity and replacing its exit animation with a zoom exit.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class EditCloseCallback implements EditCloseListener {

	public EditCloseCallback(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	@Override
	public void onEditClosed() {
		activity.setResult(Activity.RESULT_OK);
		activity.dismissProgress();
		activity.finish();
		// overridePendingTransition comes right after finish so it replaces the default exit
		// animation.
		activity.overridePendingTransition(0, R.anim.zoom_exit);	
	}

}
