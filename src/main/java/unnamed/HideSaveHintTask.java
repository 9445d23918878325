/*
 * Slides the save-hint layout of the share activity up by its own height over 300 ms, reaching it
 * through ShowSaveHintTask and SaveDelayTask.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class HideSaveHintTask implements Runnable {
    final ShowSaveHintTask parent;

    HideSaveHintTask(ShowSaveHintTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Animation animation = new TranslateAnimation(0, 0, 0.0F, -parent.parent.activity.shareSaveTextViewLayout.getHeight());
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        // setFillAfter keeps the layout at its moved position once the animation ends, although
        // the view itself stays VISIBLE.
        animation.setFillAfter(true);

        parent.parent.activity.shareSaveTextViewLayout.startAnimation(animation);
    }
}
