/*
 * On each global layout pass while the text input container is VISIBLE, posts LayoutUpdateRunnable
 * to the UI thread. Passes while the container is not visible do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class LayoutReadyListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
	final ProEditZongYiActivity activity;
	public LayoutReadyListener2(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onGlobalLayout() {
		if (ProEditZongYiActivity.getTextInputContainer(activity).getVisibility() == View.VISIBLE) {
			activity.runOnUiThread(new LayoutUpdateRunnable(this));
		}
	}
}
