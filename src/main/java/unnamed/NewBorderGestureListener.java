/*
 * Gesture callbacks for the border screen, most of which only print their own name. Only a
 * downward fling acts: it turns onlineEnabled off and hides the online panel, and only while
 * swipeEnabled is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderGestureListener implements GestureDetector.OnGestureListener {
	final ProEditNewBorderActivity activity;

	public NewBorderGestureListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		System.out.println("onSingleTapUp");
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		System.out.println("onShowPress");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		System.out.println("onLongPress");
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		System.out.println("onFling");
		// A null start event is replaced by the end event, which makes the vertical distance zero,
		// so that fling never qualifies.
		if (e1 == null)
			e1 = e2;
		// A fling needs more than 50 px of downward travel and a vertical speed above 100. For
		// example, start y 200, end y 300 and velocity 150 qualifies.
		if (e2.getY() - e1.getY() > 50 && Math.abs(velocityY) > 100) {
			if (activity.swipeEnabled) {
				activity.onlineEnabled = false;
				activity.setOnlinePanelVisible(activity.onlineEnabled);
			}
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		System.out.println("onDown");
		return true;
	}

}
