/*
 * An animation listener that sets the target view's visibility when its animation ends: VISIBLE
 * when constructed with visible true, otherwise INVISIBLE. Start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class VisibilityAnimationListener implements Animation.AnimationListener {

	public VisibilityAnimationListener(ProEditTagActivity act, boolean vis, View vi) {
		activity = act;
		visible = vis;
		target = vi;
	}
	
	final ProEditTagActivity activity;
	final boolean visible;
	final View target;
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Visibility changes only at the end, so a slide-out stays drawn while it plays.
		if (visible)
		  target.setVisibility(View.VISIBLE);
		else {
		  // INVISIBLE rather than GONE keeps the view's space in the layout.
		  target.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
