/*
 * Dialog click handler for a rating prompt that acts the same for any button it is attached to. It
 * tells the player activity the prompt is done and stores hasRateInSaveShareView as true in the
 * application's preferences. It then opens the app store page for this app's own package name.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.tiezhicam.ActivityMediaPlayerTest;
import com.calmedex.application.CalmedexApplication;

public class RateAppDialogListener implements DialogInterface.OnClickListener {
   final ActivityMediaPlayerTest activity;

   public RateAppDialogListener(ActivityMediaPlayerTest activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      ActivityMediaPlayerTest.onRatePromptDone(this.activity);
      AnalyticsTracker.setBooleanPref(CalmedexApplication.instance, "hasRateInSaveShareView", true);
      String packageName = this.activity.getPackageName();
      AppConstants.openAppStore(this.activity, packageName);
   }
}
