/*
 * Toggles the panels based on the effect button: if the button is not selected, the filter panel
 * is shown and the icon panel hidden; otherwise the effect panel is hidden.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class SelectClickListener2 implements View.OnClickListener {
	final VideoStickerFragment fragment;
	
	public SelectClickListener2(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {								
		if(!VideoStickerFragment.getEffectButton(fragment).isSelected()){
			VideoStickerFragment.showFilterPanel(fragment);
			VideoStickerFragment.hideIconPanel(fragment);
		}else{
			VideoStickerFragment.hideEffectPanel(fragment);				
		}
	}
}
