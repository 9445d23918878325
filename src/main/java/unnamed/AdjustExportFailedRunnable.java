/*
 * Runs on the UI thread when writing the temp-edit bitmap fails, and closes the screen without
 * setting a result or opening another one.
 */
package unnamed;

class AdjustExportFailedRunnable implements Runnable {
	final AdjustExportRunnable exportRunnable;

	AdjustExportFailedRunnable(AdjustExportRunnable exportRunnable) {
		this.exportRunnable = exportRunnable;
	}

	@Override
	public void run() {
		exportRunnable.applyRunnable.activity.hideProcessDialog();
		exportRunnable.applyRunnable.activity.finish();
	}
}
