/*
 * Each click flips the fragment's video-mode flag by reading the current value and writing back
 * its negation.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class ToggleClickListener implements View.OnClickListener {
	final VideoStickerFragment fragment;
	
	public ToggleClickListener(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		boolean isVideo = VideoStickerFragment.isVideoMode(fragment);
	    
	    isVideo = !isVideo;
	     
	     VideoStickerFragment.setVideoModeStatic(fragment, isVideo);

	}
}
