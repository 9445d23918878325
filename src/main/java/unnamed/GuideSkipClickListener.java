/*
 * Skip handler for the guide dialog: it records in shared preferences that the guide was seen for
 * the current app version, then closes the guide activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.calmedex.activity.guide.GuideViewAcitivity;

public class GuideSkipClickListener implements DialogInterface.OnClickListener {
    final GuideViewAcitivity activity;

    public GuideSkipClickListener(GuideViewAcitivity guideViewAcitivity) {
        this.activity = guideViewAcitivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("isNeedGotoGuideView", 0).edit();
        // The key includes the app version, so a different version value starts without the flag.
        editor.putBoolean("isGotoGuideView_" + EventLogger.appVersion, true);
        // apply writes asynchronously, so finish is not held up by disk access.
        editor.apply();
        this.activity.finish();
    }
}
