/*
 * Cleans up after the face selector's hide animation started by FaceSwitchTouchListener: when it
 * ends, the selector's child views are removed and the layout is set to GONE; start and repeat
 * callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceHideAnimationListener implements Animation.AnimationListener {

	final FaceSwitchTouchListener parent;

	FaceHideAnimationListener(FaceSwitchTouchListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		parent.activity.selectFaceLayout.removeAllViews();
		parent.activity.selectFaceLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
