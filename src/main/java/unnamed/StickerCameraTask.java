/*
 * Runnable that, when run, has the sticker camera activity show its dialog through a static hook.
 */
package unnamed;

import com.brinedor.tiezhicam.StickerActivityCameraNew;

public class StickerCameraTask implements Runnable {
   final StickerActivityCameraNew stickerActivity;

   public StickerCameraTask(StickerActivityCameraNew stickerActivity) {
      this.stickerActivity = stickerActivity;
   }

   @Override
   public void run() {
      StickerActivityCameraNew.showDialog(this.stickerActivity);
   }
}
