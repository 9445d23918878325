/*
 * Animation listener that sets a view's visibility when an animation ends. The view becomes
 * VISIBLE when the visible flag is set and the view is non-null, and INVISIBLE otherwise. Start
 * and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class AnimationVisibilityListener implements Animation.AnimationListener {
	final ProEditZongYiActivity activity;
	final boolean visible;
	final View view;
	public AnimationVisibilityListener(ProEditZongYiActivity a, boolean v, View vv) {
		activity = a;
		visible = v;
		view = vv;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		if (visible && view != null) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}
}
