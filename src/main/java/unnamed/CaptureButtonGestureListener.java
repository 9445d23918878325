/*
 * Gesture callbacks for VideoStickerCaptureButton. A long press marks the button as long-pressed
 * and capturing video, resets its drawing state and redraws it.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.tiezhicam.VideoStickerCaptureButton;

public class CaptureButtonGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	VideoStickerCaptureButton button;

	public CaptureButtonGestureListener(VideoStickerCaptureButton captureButton) {
		super();
		this.button = captureButton;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);

	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Returning true marks confirmed taps as consumed; CaptureButtonTouchListener reports taps
		// on ACTION_UP instead.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
		Log.e("VideoStickerCaptureButton", "VideoStickerCaptureButton"+e.getAction());
		// Acts only outside click-capture mode and only when a listener is set; here
		// onLongPressEnd is called when recording begins, and the touch listener calls
		// onLongPressStart when the finger lifts.
		if (!button.isClickCap) {
			if (button.mlistener != null) {
				button.islongPress = true;
				button.isCapturingvideo = true;
				button.curInterRadius = 2.0f;
				button.curDegree = 0;
				button.invalidate();
				button.mlistener.onLongPressEnd();
			}
		}
	}

}
