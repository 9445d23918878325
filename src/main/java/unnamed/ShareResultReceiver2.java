/*
 * Listens for the broadcast sent after sharing a material to WeChat. When the broadcast reports
 * success, it logs a Flurry event. If the fragment also holds pending download info, that info is
 * marked as shared and its download is started.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.calmedex.pip.activity.PipStyleFragment;

public class ShareResultReceiver2 extends BroadcastReceiver {
    final PipStyleFragment fragment;
    public ShareResultReceiver2(PipStyleFragment fragment) { this.fragment = fragment; }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.v("PipStyleFragment", "PipStyleFragmentBroadcastReceiver on receiver");
        // The action is compared ignoring case, and a missing sharesucceed extra counts as
        // failure.
        if ((action != null) &&
                (action.equalsIgnoreCase("ACTION_MAG_MATERIAL_SHARETOWECHAT")) &&
                intent.getBooleanExtra("sharesucceed", false)) {
            FlurryAgent.logEvent("ShareToWXSuccess");
            if (fragment.downloadInfo != null) {
                AnalyticsTracker.markShared(fragment.downloadInfo);
                fragment.downloadOnlineInfo(fragment.downloadInfo);
            }
        }
    }
}
