/*
 * Listens to the sticker panel's slide-up animation and, when it ends, makes the end position part
 * of the layout and clears the fragment's flag that marks a slide as running.
 */
package unnamed;

import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * The sticker panel has slid up: it stays there (no margin below it) and the next slide may start.
 */
public class ShowTypePanelListener implements Animation.AnimationListener {
    final VideoStickerFragment fragment;

    public ShowTypePanelListener(VideoStickerFragment fragment) {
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
        // The animation's transform is dropped first, and the layout params set below then hold
        // the panel at the bottom with no margin, where the slide ended.
        panel.clearAnimation();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = 0;
        panel.setLayoutParams(params);
        // Until this flag is cleared the fragment treats the panel as moving, so it is reset only
        // after the panel has its final layout.
        VideoStickerFragment.setPanelAnimating(fragment, false);
    }
}
