package unnamed;

import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

/**
 * Shows panel three and hides the other two. 4 is INVISIBLE, so hidden panels keep their space.
 */
public class ShowPanelThreeRunnable implements Runnable {
    final ProEditNewBorderActivity activity;
    final Animation animation;

    public ShowPanelThreeRunnable(ProEditNewBorderActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        ProEditNewBorderActivity.getPanelOne(activity).setVisibility(4);
        ProEditNewBorderActivity.getPanelTwo(activity).setVisibility(4);
        ProEditNewBorderActivity.getPanelThree(activity).setVisibility(0);
        // The animation starts after the visibility change, so it plays on the new panel.
        ProEditNewBorderActivity.getPanelContainer(activity).startAnimation(animation);
    }
}
