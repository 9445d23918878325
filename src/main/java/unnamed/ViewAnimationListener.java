/*
 * Attached to a show or hide animation so that the final visibility is set only when the animation
 * ends; start and repeat need no action.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * Shows or hides the view once its animation ends (INVISIBLE keeps its place).
 */
public class ViewAnimationListener implements Animation.AnimationListener {
    final TWiwActivity activity;
    final boolean visible;
    final View view;

    public ViewAnimationListener(TWiwActivity activity, boolean visible, View view) {
        this.activity = activity;
        this.visible = visible;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once, when the animation has ended, so a repeating animation sets visibility only
        // after its last pass.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
