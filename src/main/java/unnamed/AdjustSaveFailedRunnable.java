/*
 * Runs on the UI thread when no usable session bitmap exists, and closes the adjust screen.
 */
package unnamed;

class AdjustSaveFailedRunnable implements Runnable {
	final AdjustSaveRunnable saveRunnable;

	AdjustSaveFailedRunnable(AdjustSaveRunnable saveRunnable) {
		this.saveRunnable = saveRunnable;
	}

	@Override
	public void run() {
		saveRunnable.activity.hideProcessDialog();
		saveRunnable.activity.finish();
	}
}
