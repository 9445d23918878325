/*
 * Mirrors the camera's continuous autofocus movement in the UI. When focusing starts, the focus
 * indicator is shown through showFocusIndicator with (0, 0) and true. When focusing stops, the
 * indicator is hidden and its animation cleared.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class FocusMoveCallback implements Camera.AutoFocusMoveCallback{
	
	VideoStickerFragment fragment;
	public FocusMoveCallback(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onAutoFocusMoving(boolean start, Camera camera) {
		if (start) {
			 VideoStickerFragment.showFocusIndicator(fragment, 0, 0, true);
			
		} else{
			 VideoStickerFragment.getFocusIndicator(fragment).setVisibility(View.INVISIBLE);
			 VideoStickerFragment.getFocusIndicator(fragment).clearAnimation();
		}
		
	}

}
