/*
 * Listens for broadcasts on the border screen. When a share succeeds, it logs the share, marks the
 * selected resource as shared and starts downloading that border.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

/**
 * 分享的时候接收器接口
 */
public class BorderShareReceiver extends BroadcastReceiver {

	private final ProEditBorderActivity activity;

	public BorderShareReceiver(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.v("ProEditBorderActivity", "ProEditBorderActivityBroadcastReceiver on receiver");
		// Broadcasts without an action are ignored.
		if (action != null) {
			// The material-type branch is checked first, so a share broadcast that also carries
			// TYPE_MATERIAL never reaches the share handling below.
			if (intent.getStringExtra("TYPE_MATERIAL") != null) {
				String strmaterialType = intent.getStringExtra("TYPE_MATERIAL");
				intent.getIntExtra("RESID_MATERIAL", -1);
				intent.getBooleanExtra("DOWNLOAD_STATE", false);
				if (strmaterialType.equalsIgnoreCase(ResTypeKeys.getKey(EOnlineResType.BORDER))) {
				}
			} else if (action.equalsIgnoreCase("ACTION_MAG_MATERIAL_SHARETOWECHAT")) {

				// A missing sharesucceed extra reads as false, so nothing is logged or downloaded.
				boolean sharesucceed = intent.getBooleanExtra("sharesucceed", false);
				if (sharesucceed) {
					FlurryAgent.logEvent("ShareToWXSuccess");
					// The resource is marked as shared before its download starts.
					AnalyticsTracker.markShared(ProEditBorderActivity.getSelectedRes(activity));
					activity.downloadOnlineBorder(ProEditBorderActivity.getSelectedRes(activity));
				}

			}
		}
	}
}
