/*
 * Resets a panel after its slide animation ends: sets its bottom margin to 40dp converted to
 * pixels, reapplies the layout params and clears the animation. Start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class AnimationEndListener implements Animation.AnimationListener
{
    final  ProEditFilterActivity activity;

    public AnimationEndListener(ProEditFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The cast requires the panel to sit in a FrameLayout; the params object is changed and
        // then set back so the new margin is laid out.
        FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)ProEditFilterActivity.getAnimatedPanel(activity).getLayoutParams();
        layoutparams.bottomMargin = DisplayUtil.dpToPx(activity, 40F);
        ProEditFilterActivity.getAnimatedPanel(activity).setLayoutParams(layoutparams);
        ProEditFilterActivity.getAnimatedPanel(activity).clearAnimation();
    }
}
