/*
 * Cleans up after the face selector's shrink animation started by FaceSelectClickListener: when it
 * ends, the selector's child views are removed and the layout is set to GONE; start and repeat
 * callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

class FaceSelectAnimationListener implements Animation.AnimationListener {

	final FaceSelectClickListener parent;

	FaceSelectAnimationListener(FaceSelectClickListener parent) {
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
