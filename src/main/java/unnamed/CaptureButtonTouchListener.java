/*
 * Sends every touch on the capture button through its GestureDetector and acts when the finger
 * lifts. Outside click-capture mode, a release either ends a long press or reports a tap. In video
 * click-capture mode, each release toggles recording; otherwise a release reports a tap.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.tiezhicam.VideoStickerCaptureButton;

public class CaptureButtonTouchListener implements View.OnTouchListener {

	VideoStickerCaptureButton button;

	public CaptureButtonTouchListener(VideoStickerCaptureButton captureButton) {
		button = captureButton;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector must see the down event first so it can detect a long press, which sets
		// islongPress before ACTION_UP arrives here.
		button.mGesture.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:

			if (!button.isClickCap) {
				if (button.mlistener != null) {
					if (button.islongPress) {
						button.isCapturingvideo = false;

						button.mlistener.onLongPressStart();
					} else {
						button.mlistener.onTap();

					}
					// Cleared after every release, so the next gesture counts as a tap unless a
					// new long press is detected.
					button.islongPress = false;
				}
				return true;
			}

			// Video click-capture: one release starts recording through onLongPressEnd, and the
			// next stops it through onLongPressStart.
			if (button.isVideoCap) {
				if (!button.isCapturingvideo) {
					if (button.mlistener != null) {
						button.mlistener.onLongPressEnd();

						button.isCapturingvideo = true;
						button.curDegree = 0;
						button.invalidate();
					}
				} else {
					button.isCapturingvideo = false;
					button.mlistener.onLongPressStart();

				}
			} else {
				if (button.mlistener != null) {
					button.mlistener.onTap();
				}
			}
			break;
		default:
			break;
		}

		// Every path returns true, so the view never runs its own click handling.
		return true;
	}

}
