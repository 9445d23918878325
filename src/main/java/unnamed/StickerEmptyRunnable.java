/*
 * Runnable that holds a reference to the sticker camera activity but does nothing when run.
 */
package unnamed;

import com.brinedor.tiezhicam.StickerActivityCameraNew;

public class StickerEmptyRunnable implements Runnable {
   final StickerActivityCameraNew stickerActivity;

   public StickerEmptyRunnable(StickerActivityCameraNew stickerActivity) {
      this.stickerActivity = stickerActivity;
   }

   @Override
   public void run() {
   }
}
