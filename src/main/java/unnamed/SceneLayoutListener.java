/*
 * Global layout listener that acts only while the activity has no render. If the activity is not
 * directed to save, it loads the source bitmap on a new thread. Otherwise it completes a pending
 * preview setup. Each time it acts, it removes itself using the API 16 method, or the older
 * deprecated one on earlier versions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

public class SceneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ProEditSceneActivity activity;

	public SceneLayoutListener(ProEditSceneActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		ProEditSceneActivity.setAdjusting(activity, true);

		if (ProEditSceneActivity.getRender(activity) == null) {
			// The listener is removed before the thread starts, so a later layout pass cannot
			// start a second load.
			if (!ProEditSceneActivity.isDirectedToSave(activity)) {
				if (Build.VERSION.SDK_INT >= 16) {
					ProEditSceneActivity.getSourceContainer(activity)
							.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);
				} else {
					ProEditSceneActivity.getSourceContainer(activity)
							.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
				}

				Thread cameraThread = new Thread(new SceneLoadRunnable(this));
				cameraThread.start();

			} else {
				// When directed to save but not processing, the listener stays registered and
				// checks again on the next layout pass.
				if (ProEditSceneActivity.isProcessing(activity)) {
					ProEditSceneActivity.setProcessing(activity, false);

					activity.setupPreview();

					if (Build.VERSION.SDK_INT >= 16) {
						ProEditSceneActivity.getSourceContainer(activity)
								.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
					} else {
						ProEditSceneActivity.getSourceContainer(activity)
								.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				}
			}
		}
	}
}
