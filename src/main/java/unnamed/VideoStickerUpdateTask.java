/*
 * Runnable that, if the sticker activity's fragment container holds a VideoStickerFragment, hides
 * its flash overlay and then applies its flash index, in that order. It leaves any other fragment,
 * or an empty container, unchanged.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brinedor.tiezhicam.StickerActivityCameraNew;
import com.brinedor.tiezhicam.VideoStickerFragment;

public class VideoStickerUpdateTask implements Runnable {
   final StickerActivityCameraNew stickerActivity;

   public VideoStickerUpdateTask(StickerActivityCameraNew stickerActivity) {
      this.stickerActivity = stickerActivity;
   }

   @Override
   public void run() {
      FragmentManager fragmentManager = this.stickerActivity.getSupportFragmentManager();
      Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
      if(fragment instanceof VideoStickerFragment) {
         ((VideoStickerFragment)fragment).setFlashOverlayVisibility(8);
         ((VideoStickerFragment)fragment).applyFlashIndex();
      }

   }
}
