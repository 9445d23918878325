/*
 * Runs when the hide animation finishes. It resets the panel's layout and clears the fragment's
 * animating flag, so another panel animation may start.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.calmedex.application.CalmedexApplication;

/**
 * The sticker panel has slid down: it goes away, parked 55 dp below its place for the next slide
 * up.
 */
public class HideTypePanelListener implements Animation.AnimationListener {
    final VideoStickerFragment fragment;

    public HideTypePanelListener(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FrameLayout panel = VideoStickerFragment.getTypePanel(fragment);
        // The finished animation is cleared first, so its final transform does not linger over the
        // new layout.
        panel.clearAnimation();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        // A negative margin with bottom gravity places the panel 55 dp lower than its usual spot.
        params.bottomMargin = -DisplayUtil.dpToPx(CalmedexApplication.appContext, 55);
        panel.setLayoutParams(params);
        panel.setVisibility(View.GONE);
        // Cleared last, after the panel is hidden, so a new slide never starts on a half-reset
        // panel.
        VideoStickerFragment.setPanelAnimating(fragment, false);
    }
}
