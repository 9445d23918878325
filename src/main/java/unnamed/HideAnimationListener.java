/*
 * Finishes the filter panel's hide animation by pinning the panel to the bottom, moving it 55 dp
 * below that edge, clearing the panel-animating flag and making the panel invisible.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.calmedex.application.CalmedexApplication;

public class HideAnimationListener implements Animation.AnimationListener {
	
	final VideoStickerFragment fragment;
	
	public HideAnimationListener(VideoStickerFragment fragment){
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
		
		// Clearing the animation first means the panel's position comes only from the layout
		// parameters set next.
		VideoStickerFragment.getFilterScroller(fragment).clearAnimation();  
		
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) VideoStickerFragment.getFilterScroller(fragment).getLayoutParams();  
		params.gravity = Gravity.BOTTOM;
	    // A negative bottom margin pushes the panel past the bottom edge; 55 dp is converted to
	    // pixels for the screen's density.
	    params.bottomMargin = -DisplayUtil.dpToPx(CalmedexApplication.appContext, 55);
	    VideoStickerFragment.getFilterScroller(fragment).setLayoutParams(params);
	    
	    // Once this flag is false, flings in PreviewGestureListener can move the panel again.
	    VideoStickerFragment.setPanelAnimating(fragment, false);
		
		VideoStickerFragment.getFilterScroller(fragment).setVisibility(View.INVISIBLE);
		
	}

}
