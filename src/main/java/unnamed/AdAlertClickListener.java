/*
 * Handles a button tap in the ad alert dialog. It logs the click, then opens the makeup app if it
 * is installed, or a web page if it is not, and closes the alert. Any exception is swallowed, so a
 * failing step never escapes the dialog callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class AdAlertClickListener implements DialogInterface.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;

	public AdAlertClickListener(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			EventLogger.logEvent("ADAlert", "ADAlertClicked");
			if (AppUtils.isAppInstalled(bottomBar.getContext(), AppConstants.MAKEUP_PACKAGE)) {
				bottomBar.jumpToMakeUp();
			} else {
				bottomBar.openWebActivityWithUrl("https://ad.apps.fm/APP_LINK_ID_PLACEHOLDER");
			}
			// This line is skipped if logging or navigation throws, because control then jumps
			// straight to the empty catch below.
			bottomBar.dismissAlertDialog();
		} catch (Throwable e) {
		}
	}

}
