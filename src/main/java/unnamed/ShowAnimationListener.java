/*
 * Finishes the filter panel's show animation by clearing the animation and pinning the panel to
 * the bottom with no margin, so it rests fully on screen. It then clears the panel-animating flag,
 * so flings on the preview take effect again.
 */
package unnamed;

import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class ShowAnimationListener implements Animation.AnimationListener {
	
	final VideoStickerFragment fragment;
	
	public ShowAnimationListener(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
				
	}

	@Override
	public void onAnimationRepeat(Animation animation) {		
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		VideoStickerFragment.getFilterScroller(fragment).clearAnimation();  
		
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) VideoStickerFragment.getFilterScroller(fragment).getLayoutParams();
	    params.gravity = Gravity.BOTTOM;
	    // Undoes the -55 dp margin that HideAnimationListener applies.
	    params.bottomMargin = 0;
	    VideoStickerFragment.getFilterScroller(fragment).setLayoutParams(params);
				
		VideoStickerFragment.setPanelAnimating(fragment, false);

	}
}
