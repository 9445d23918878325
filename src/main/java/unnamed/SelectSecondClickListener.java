/*
 * Same toggle as SelectClickListener2, but based on the sticker button: if it is unselected, the
 * filter panel is shown and the icon panel hidden; if selected, the effect panel is hidden.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class SelectSecondClickListener implements View.OnClickListener {
	final VideoStickerFragment fragment;
	
	public SelectSecondClickListener(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {								
		if(!VideoStickerFragment.getStickerButton(fragment).isSelected()){
			VideoStickerFragment.showFilterPanel(fragment);
			VideoStickerFragment.hideIconPanel(fragment);
		}else{
			VideoStickerFragment.hideEffectPanel(fragment);				
		}
	}
}
