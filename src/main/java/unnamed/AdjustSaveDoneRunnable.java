/*
 * Runs on the UI thread once the session bitmap has been loaded into the adjust screen, then drops
 * the dialog and displays it.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;

class AdjustSaveDoneRunnable implements Runnable {
	final AdjustSaveRunnable saveRunnable;

	AdjustSaveDoneRunnable(AdjustSaveRunnable saveRunnable) {
		this.saveRunnable = saveRunnable;
	}

	@Override
	public void run() {
		saveRunnable.activity.hideProcessDialog();
		ProEditAdjustActivity.showEditBitmap(saveRunnable.activity);
	}
}
