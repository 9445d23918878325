/*
 * Forwards touches on the camera view to the fragment's gesture detector, and consumes every
 * touch, whichever view it comes from.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class PreviewTouchListener implements View.OnTouchListener {
	final VideoStickerFragment fragment;
	
	public PreviewTouchListener(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (v.getId() == R.id.cameraview) {			
			VideoStickerFragment.getGestureDetector(fragment).onTouchEvent(event);
		}
		
		return true;
	}
}
