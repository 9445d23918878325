package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

/**
 * Shows panel three and hides the other two. The hidden ones are INVISIBLE, so they keep their space.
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
        ProEditNewBorderActivity.getPanelOne(activity).setVisibility(View.INVISIBLE);
        ProEditNewBorderActivity.getPanelTwo(activity).setVisibility(View.INVISIBLE);
        ProEditNewBorderActivity.getPanelThree(activity).setVisibility(View.VISIBLE);
        // The animation starts after the visibility change, so it plays on the new panel.
        ProEditNewBorderActivity.getPanelContainer(activity).startAnimation(animation);
    }
}
