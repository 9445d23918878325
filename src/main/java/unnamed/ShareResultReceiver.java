/*
 * Broadcast receiver that acts only on the action string checked below, compared ignoring case.
 * After a successful share it records the style id with AnalyticsTracker, unless that id is null,
 * empty or "0", and then reloads the ZiMu list. Failed shares and other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class ShareResultReceiver extends BroadcastReceiver {
	final ProEditZongYiActivity activity;
	public ShareResultReceiver(ProEditZongYiActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null&& action.equalsIgnoreCase("ACTION_MAG_MATERIAL_SHARETOWECHAT")) {
			boolean shareSucceed = intent.getBooleanExtra("sharesucceed", false);
			if (shareSucceed) {
				String zimuName = intent.getStringExtra("shareInfoStyleId");
				if(zimuName!=null&&zimuName.length()>0&&!zimuName.equalsIgnoreCase("0"))
				{
					AnalyticsTracker.recordShared(zimuName);
				}
		    	activity.zimuListView.reload();
			}
		}
	}
}
