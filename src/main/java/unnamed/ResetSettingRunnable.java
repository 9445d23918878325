/*
 * When run, clears the setting flag on the fragment's icon scroll view.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class ResetSettingRunnable implements Runnable {
	
	VideoStickerFragment fragment;
	public ResetSettingRunnable(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	
	public void run() {
		VideoStickerFragment.getIconScrollView(fragment).setIsSetting(false);
	}

}
