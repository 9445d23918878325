/*
 * Dialog button handler that removes all download records through the download manager of the
 * EventLogger singleton; any button bound to it clears, since which is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.activity.SettingActivity;

public class ClearDownloadsListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public ClearDownloadsListener(SettingActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		EventLogger.getInstance().getDownloadManager().removeAllDownloadInfo();
	}
}
