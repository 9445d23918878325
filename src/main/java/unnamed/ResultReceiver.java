/*
 * On a broadcast whose "sharesucceed" extra is true while a style waits in the panel, marks that
 * style shared and then starts its download.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calmedex.view.compose2.Compose2FreeBgView;

/**
 * A WeChat share that unlocks the style waiting for it: marked shared, then downloaded.
 */
public class ResultReceiver extends BroadcastReceiver {
    final Compose2FreeBgView view;

    public ResultReceiver(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as false, so broadcasts without it do nothing. A null
        // downloadInfo also does nothing.
        if (intent.getBooleanExtra("sharesucceed", false) && view.downloadInfo != null) {
            AnalyticsTracker.markShared(view.downloadInfo);
            view.downloadOnlineInfo(view.downloadInfo);
        }
    }
}
