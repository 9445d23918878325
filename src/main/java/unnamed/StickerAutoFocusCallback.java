/*
 * Autofocus callback for the sticker camera that, whether or not focus succeeded, cancels
 * autofocus on the camera held by the activity's camera view.
 */
package unnamed;

import android.hardware.Camera;

import com.brinedor.tiezhicam.StickerActivityCameraNew;

public class StickerAutoFocusCallback implements Camera.AutoFocusCallback {
   final StickerActivityCameraNew stickerActivity;

   public StickerAutoFocusCallback(StickerActivityCameraNew stickerActivity) {
      this.stickerActivity = stickerActivity;
   }

   @Override
   public void onAutoFocus(boolean success, Camera camera) {
      this.stickerActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

      try {
         StickerActivityCameraNew.getCameraView(this.stickerActivity).getCamera().cancelAutoFocus();
      } catch (Throwable e) {
         ;
      }
   }
}
