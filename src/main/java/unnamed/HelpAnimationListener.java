/*
 * All three animation callbacks have empty bodies; the listener only holds the fragment it was
 * made for.
 */
package unnamed;

import android.view.animation.Animation;

import com.brinedor.makeup.MakeUpAdjustDetailFragment;

/** The help arrow's slide: it stays where it ends. */
public class HelpAnimationListener implements Animation.AnimationListener {
    final MakeUpAdjustDetailFragment fragment;

    public HelpAnimationListener(MakeUpAdjustDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
