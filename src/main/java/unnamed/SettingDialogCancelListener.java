/*
 * Dialog button handler for SettingActivity with an empty body, so a press only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.activity.SettingActivity;

public class SettingDialogCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public SettingDialogCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}
}
