/*
 * Eager singleton whose slide runs a move and a fade together as one AnimationSet for the given
 * duration, with visibility changed around it.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Slides views up and down: shown views are made visible before they move in, hidden ones are
 * gone once they are out.
 */
public class AnimationHelper {
    private static final AnimationHelper instance = new AnimationHelper();

    public static AnimationHelper getInstance() {
        return instance;
    }

    public void slide(View view, int duration, int fromY, int toY, boolean show) {
        // Alpha goes from 1 to 1, so this is a plain slide with no fade.
        slide(view, duration, fromY, toY, 1f, 1, show);
    }

    /** Moves the view from fromY to toY pixels below its place while its alpha goes from fromAlpha to toAlpha. */
    public void slide(final View view, int duration, int fromY, int toY, float fromAlpha, int toAlpha, final boolean show) {
        // true makes the move and the fade share one interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, fromY, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(duration);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding ends with GONE, so the view also gives up its space in the layout.
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Made visible before starting, or the animation would play on a hidden view.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(set);
    }
}
