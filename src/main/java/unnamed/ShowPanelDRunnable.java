/*
 * Shows only the fourth group layout of the filter panel and hides the other three. It then starts
 * the given animation on the animated panel. Callers choose the thread or delay by how they post
 * this Runnable.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class ShowPanelDRunnable implements Runnable
{
    final  ProEditFilterActivity activity;
    final  Animation animation;

    public ShowPanelDRunnable(ProEditFilterActivity activity, Animation animation)
    {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run()
    {
        activity.firstGroupLayout.setVisibility(View.INVISIBLE);
        activity.secondGroupLayout.setVisibility(View.INVISIBLE);
        activity.thirdGroupLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the space of the hidden groups in the layout.
        activity.fourthGroupLayout.setVisibility(View.VISIBLE);
        ProEditFilterActivity.getAnimatedPanel(activity).startAnimation(animation);
    }
}
