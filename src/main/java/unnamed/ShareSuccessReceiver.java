/*
 * Listens for the share broadcast with action ACTION_MAG_MATERIAL_SHARETOWECHAT. On a reported
 * success, it logs a Flurry event, marks the activity's selected resource as shared, and starts
 * downloading that resource.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class ShareSuccessReceiver extends BroadcastReceiver
{
  final ProEditLightActivity activity;

  public ShareSuccessReceiver(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    Log.v("ProEditLightActivity", "ProEditLightActivityBroadcastReceiver on receiver");
    // A null action is ignored, and the action is matched ignoring case.
    if (action != null) {
      if (action.equalsIgnoreCase("ACTION_MAG_MATERIAL_SHARETOWECHAT"))
      {
        // A missing sharesucceed extra reads as false and triggers nothing.
        if (intent.getBooleanExtra("sharesucceed", false)) {
          FlurryAgent.logEvent("ShareToWXSuccess");
          AnalyticsTracker.markShared(ProEditLightActivity.getSelectedResInfo(activity));
          ProEditLightActivity.downloadOnlineInfo(activity, ProEditLightActivity.getSelectedResInfo(activity));
        }
      }
    }
  }
}
