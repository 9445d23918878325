/*
 * Listens for the broadcast whose action is ACTION_MAG_MATERIAL_SHARETOWECHAT, matched
 * case-insensitively. When the broadcast reports success, it logs a Flurry event and, if the
 * fragment has pending share info, passes it to AnalyticsTracker.markShared.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;

public class NewMaterialShareReceiver extends BroadcastReceiver {
    final NewMaterialListFragement fragment;

    public NewMaterialShareReceiver(NewMaterialListFragement fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equalsIgnoreCase("ACTION_MAG_MATERIAL_SHARETOWECHAT")) {
            // A missing sharesucceed extra counts as failure, so nothing is logged or marked.
            if (intent.getBooleanExtra("sharesucceed", false)) {
                FlurryAgent.logEvent("ShareToWXSuccess");
                if (NewMaterialListFragement.getPendingShareInfo(this.fragment) != null) {
                    AnalyticsTracker.markShared(NewMaterialListFragement.getPendingShareInfo(this.fragment));
                    NewMaterialListFragement.setPendingShareInfo(this.fragment, NewMaterialListFragement.getPendingShareInfo(this.fragment));
                }
            }
        }
    }
}
