/*
 * Runs on the thread started by SceneLayoutListener and takes the current bitmap from AppSession.
 * A null or recycled bitmap posts the failure runnable to the UI thread; otherwise it posts the
 * success runnable.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

class SceneLoadRunnable implements Runnable {
	final SceneLayoutListener parent;

	SceneLoadRunnable(SceneLayoutListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		ProEditSceneActivity.setSourceBitmap(parent.activity, AppSession.getInstance().getCurrentBitmap());

		if (ProEditSceneActivity.getSourceBitmap(parent.activity) == null
				|| ProEditSceneActivity.getSourceBitmap(parent.activity).isRecycled()) {
			parent.activity.runOnUiThread(new SceneLoadFailRunnable(this)); 
		} else {
			// A bitmap in any other pixel format is replaced by a mutable ARGB_8888 copy before
			// success is posted, so the success step always gets ARGB_8888 pixels.
			if (ProEditSceneActivity.getSourceBitmap(parent.activity).getConfig() != Bitmap.Config.ARGB_8888) {
				ProEditSceneActivity.setSourceBitmap(parent.activity,
						ProEditSceneActivity.getSourceBitmap(parent.activity)
								.copy(Bitmap.Config.ARGB_8888, true));
			}
			parent.activity.runOnUiThread(new SceneLoadSuccessRunnable(this));
		}

	}
}
