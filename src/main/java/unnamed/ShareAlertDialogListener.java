/*
 * Dialog click handler that resets the stored SavePhotoTimes count to zero and records the current
 * time in milliseconds under showfivestaralerttime. It then tells the player activity that the
 * rating prompt is done.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.tiezhicam.ActivityMediaPlayerTest;

public class ShareAlertDialogListener implements DialogInterface.OnClickListener {
   final ActivityMediaPlayerTest activity;

   public ShareAlertDialogListener(ActivityMediaPlayerTest activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      AnalyticsTracker.saveInt(this.activity, "SavePhotoTimes", 0);
      AnalyticsTracker.putLong(this.activity, "showfivestaralerttime", System.currentTimeMillis());
      ActivityMediaPlayerTest.onRatePromptDone(this.activity);
   }
}
