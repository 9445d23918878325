/*
 * Runs when the clear-cache dialog is confirmed. It only sets a needRefresh flag in the
 * isNewphotoAlbumStyle preferences and deletes nothing itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.calmedex.application.CalmedexApplication;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final ClearCacheClickListener parent;

    ClearCacheConfirmListener(ClearCacheClickListener parent) {
        this.parent = parent;
    }

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		// Mode 0 is private. apply() updates memory at once, so readers in this process see the
		// flag before the disk write ends.
		SharedPreferences adPreferences = CalmedexApplication.appContext.getSharedPreferences(
				"isNewphotoAlbumStyle", 0);
		SharedPreferences.Editor adEditor = adPreferences.edit();
		adEditor.putBoolean("needRefresh", true);
		adEditor.apply();

	}
}
