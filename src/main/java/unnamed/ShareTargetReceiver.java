/*
 * Receiver for the WXEntryActivity share action. It picks the share info that matches the selected
 * item and then shows the share dialog.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calmedex.activity.NewPhotoShareActivity;
import com.calmedex.activity.wxapi.WXEntryActivity;

public class ShareTargetReceiver extends BroadcastReceiver {
    final NewPhotoShareActivity activity;

    public ShareTargetReceiver(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // A null action is skipped, and the match ignores case.
        if (action != null && action.equalsIgnoreCase(WXEntryActivity.shareAction)) {
            // With no selected item nothing happens. An item other than sync_moment or sync_wechat
            // keeps the current selectSahreInfo but still shows the dialog.
            if (activity.mSelectItemName != null) {
                if (activity.mSelectItemName.equalsIgnoreCase("sync_moment")) {
                    activity.selectSahreInfo = activity.wxMomentsShareInfo;
                } else if (activity.mSelectItemName.equalsIgnoreCase("sync_wechat")) {
                    activity.selectSahreInfo = activity.wechatShareInfo;
                }

                activity.showShareDialog();
            }
        }
    }
}
