/*
 * Click handler that dismisses the sticker activity's current dialog and then sets the stored
 * reference to null, so the activity no longer holds it. The dialog must be set, or dismiss
 * throws.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.StickerActivityCameraNew;

public class StickerDismissClickListener implements View.OnClickListener {
   final StickerActivityCameraNew stickerActivity;

   public StickerDismissClickListener(StickerActivityCameraNew stickerActivity) {
      this.stickerActivity = stickerActivity;
   }

   @Override
   public void onClick(View view) {
      StickerActivityCameraNew.getDialog(this.stickerActivity).dismiss();
      StickerActivityCameraNew.setDialog(this.stickerActivity, null);
   }
}
