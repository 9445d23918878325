/*
 * Feeds every touch on the view to the border screen's gesture detector and returns false, so the
 * view's own touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

/**
 * 监听触摸事件的回调
 */
public class BorderTouchListener implements View.OnTouchListener {

	private final ProEditBorderActivity activity;

	public BorderTouchListener(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ProEditBorderActivity.getGestureDetector(activity).onTouchEvent(event);
		return false;
	}
}
