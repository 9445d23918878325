/*
 * After a WeChat share it closes the progress dialog and records sync_wechat as the last share
 * name. It adds a ShareState only when the share succeeded.
 */
package unnamed;

import android.content.SharedPreferences;

import com.calmedex.activity.NewPhotoShareActivity;

public class WeChatShareCallback implements ShareResultListener {
    final NewPhotoShareActivity activity;

    public WeChatShareCallback(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onShareResult(boolean success, boolean arg2) {
		activity.dismissProcessDialog();

		final SharedPreferences adPreferences = activity.getSharedPreferences("shareStyle", 0);
		SharedPreferences.Editor editor = adPreferences.edit();
		editor.putString("shareName", "sync_wechat");
		// Success with arg2 false stores 1 and success with arg2 true stores 2; a failed share
		// leaves ShareState untouched.
		if (success && !arg2) {
			editor.putInt("ShareState", 1);
		} else if (success && arg2) {
			editor.putInt("ShareState", 2);
		}
		editor.apply();
	}
}
