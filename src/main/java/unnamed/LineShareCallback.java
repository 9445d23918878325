/*
 * After a LINE share it closes the progress dialog and records sync_line as the last share name.
 * It also records a ShareState when the share succeeded.
 */
package unnamed;

import android.content.SharedPreferences;

import com.calmedex.activity.NewPhotoShareActivity;

public class LineShareCallback implements ShareResultListener {
    final NewPhotoShareActivity activity;

    public LineShareCallback(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onShareResult(boolean success, boolean arg2) {
		activity.dismissProcessDialog();

		final SharedPreferences adPreferences = activity.getSharedPreferences("shareStyle", 0);
		SharedPreferences.Editor editor = adPreferences.edit();
		editor.putString("shareName", "sync_line");
		// Success with arg2 false stores 1 and success with arg2 true stores 2; on failure
		// ShareState keeps its earlier value.
		if (success && !arg2) {
			editor.putInt("ShareState", 1);
		} else if (success && arg2) {
			editor.putInt("ShareState", 2);
		}
		editor.apply();
	}
}
