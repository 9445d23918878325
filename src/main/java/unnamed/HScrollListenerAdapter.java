/*
 * Maps horizontal swipes to tab switches by simulating clicks: previous selects the filter tab,
 * and next selects the sticker tab.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class HScrollListenerAdapter implements HScrollListener {
	final VideoStickerFragment fragment;
	
	public HScrollListenerAdapter(VideoStickerFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPrevious() {
		fragment.filterTabButton.performClick();
	}

	@Override
	public void onNext() {
		fragment.stickerTabButton.performClick();
	}
}
