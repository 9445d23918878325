/*
 * Turns horizontal flings on VideoStickerCaptureHScrollView into previous or next calls on its
 * listener; both motion events must be non-null.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.tiezhicam.VideoStickerCaptureHScrollView;

public class HScrollGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	VideoStickerCaptureHScrollView view;

	public HScrollGestureListener(VideoStickerCaptureHScrollView scrollView) {
		super();
		this.view = scrollView;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);

	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (e1 != null && e2 != null) {
			// A leftward swipe of more than 50 pixels means previous, and a rightward one means
			// next. For example, moving from x=300 to x=200 gives 100 > 50, which calls
			// onPrevious.
			if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0.0) {
				if (view.mlisnter != null) {
					view.mlisnter.onPrevious();
				}
			} else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0.0) {
				if (view.mlisnter != null) {
					view.mlisnter.onNext();
				}
			}
		}

		// Returns false, so the fling is never reported as consumed.
		return false;
	}

}
