/*
 * Loads the session's current bitmap into the adjust screen, then posts either the display step or
 * the close step to the UI thread.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;

/**
 * 载入待调整的图片
 */
public class AdjustSaveRunnable implements Runnable {

	final ProEditAdjustActivity activity;

	public AdjustSaveRunnable(ProEditAdjustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ProEditAdjustActivity.setEditBitmap(activity,
		          AppSession.getInstance().getCurrentBitmap());
		// A recycled bitmap can no longer be drawn, so it is treated like a missing one.
		if (ProEditAdjustActivity.getEditBitmap(activity) == null || ProEditAdjustActivity.getEditBitmap(activity).isRecycled()) {
			activity.runOnUiThread(new AdjustSaveFailedRunnable(this));

		} else {
			activity.runOnUiThread(new AdjustSaveDoneRunnable(this));
		}
	}
}
