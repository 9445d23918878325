/*
 * Runs on the UI thread after a temp-edit export succeeds, and hands the saved file path to the
 * main editor as an extra.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class AdjustExportDoneRunnable implements Runnable {
	final AdjustExportRunnable exportRunnable;
	final String savedPath;

	AdjustExportDoneRunnable(AdjustExportRunnable exportRunnable, String path) {
		this.exportRunnable = exportRunnable;
		this.savedPath = path;
	}

	@Override
	public void run() {
		exportRunnable.applyRunnable.activity.hideProcessDialog();
		Intent mainEdit = new Intent(exportRunnable.applyRunnable.activity,
		          ProEditMainActivity.class);
		mainEdit.putExtra("FileName", savedPath);
		mainEdit.putExtra("ProEditTemp", true);
		exportRunnable.applyRunnable.activity.startActivity(mainEdit);
		// The adjust screen finishes right after starting the editor, so back navigation from the
		// editor does not return to it.
		exportRunnable.applyRunnable.activity.finish();
	}
}
