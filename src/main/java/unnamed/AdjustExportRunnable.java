/*
 * Writes the adjusted bitmap to the temp image path off the UI thread, then posts either the saved
 * path or the IOException failure back to the UI thread.
 */
package unnamed;

import java.io.IOException;

class AdjustExportRunnable implements Runnable {
	final AdjustApplyRunnable applyRunnable;

	AdjustExportRunnable(AdjustApplyRunnable applyRunnable) {
		this.applyRunnable = applyRunnable;
	}

	@Override
	public void run() {
		try {
			String savedPath = ImageSaver.saveBitmap(
			          CodecConstants.tempImagePath, applyRunnable.bitmap);

			applyRunnable.activity.runOnUiThread(new AdjustExportDoneRunnable(this,
			          savedPath));

		} catch (IOException e) {
			applyRunnable.activity.runOnUiThread(new AdjustExportFailedRunnable(this));
		}
	}
}
