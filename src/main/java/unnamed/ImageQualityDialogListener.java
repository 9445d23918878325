/*
 * Opens a single-choice image-quality dialog when the first list row is tapped, and hands any pick
 * to ImageQualityChoiceListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.calmedex.activity.SettingActivity;

public class ImageQualityDialogListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    public ImageQualityDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Only position 0 reacts, and taps on other rows are ignored.
		if (position == 0) {
			// The stored setting_func_img_quality, or 0 when unset, marks the checked row. The
			// cancel button has no listener, so it only closes the dialog.
			new AlertDialog.Builder(activity)
					.setTitle(activity.getQualityTitle(activity))
					.setIcon(android.R.drawable.ic_dialog_info)
					.setSingleChoiceItems(
							activity.getQualityOptions(activity),
							activity.getSettingPreferences(activity).getInt("setting_func_img_quality", 0),
							new ImageQualityChoiceListener(this))
					.setNegativeButton(activity.getCancelText(activity), null).show();
		}
	}
}
