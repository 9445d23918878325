/*
 * Records a share outcome for the share screen: the progress dialog closes, and the target name is
 * always saved in the "shareStyle" preferences, but the state only on success.
 */
package unnamed;

import android.content.SharedPreferences;

import com.calmedex.activity.NewPhotoShareActivity;

/**
 * The share screen's handling of a share result, as its WeChat callback does it: closes the
 * progress dialog and records the target (and, on success, the state) for onResume.
 */
public class ShareStateCallback implements ShareResultListener {
    final NewPhotoShareActivity activity;
    final String shareName;

    public ShareStateCallback(NewPhotoShareActivity activity, String shareName) {
        this.activity = activity;
        this.shareName = shareName;
    }

    @Override
    public void onShareResult(boolean success, boolean done) {
        activity.dismissProcessDialog();
        SharedPreferences.Editor editor = activity.getSharedPreferences("shareStyle", 0).edit();
        editor.putString("shareName", shareName);
        if (success) {
            // State 2 when the share went all the way through, 1 when it was taken but not done;
            // on failure the previously stored state is left as it was.
            editor.putInt("ShareState", done ? 2 : 1);
        }
        editor.apply();
    }
}
