/*
 * Hides the fragment's tip text when the animation it listens to ends, and ignores start and
 * repeat events. Setting GONE rather than INVISIBLE also frees the text's layout space.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class VideoStickerAnimationListener implements Animation.AnimationListener {
   final VideoStickerFragment fragment;
   public VideoStickerAnimationListener(VideoStickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAnimationStart(Animation animation) {

   }

   @Override
   public void onAnimationEnd(Animation animation) {
      VideoStickerFragment.getTipText(fragment).setVisibility(View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {

   }
}
