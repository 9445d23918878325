/*
 * Closes the adjust screen once the edit session has committed the adjusted bitmap, reporting
 * RESULT_OK to the caller and dropping the progress dialog before finishing.
 */
package unnamed;

import android.app.Activity;

class AdjustApplyCallback implements EditCloseListener {

	final AdjustApplyRunnable applyRunnable;

	AdjustApplyCallback(AdjustApplyRunnable applyRunnable) {
		this.applyRunnable = applyRunnable;
	}

	@Override
	public void onEditClosed() {
		applyRunnable.activity.setResult(Activity.RESULT_OK);
		applyRunnable.activity.hideProcessDialog();
		applyRunnable.activity.finish();
		applyRunnable.activity.overridePendingTransition(0, 2130968582);

	}
}
