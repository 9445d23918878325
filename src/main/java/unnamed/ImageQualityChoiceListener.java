/*
 * Saves the row picked in the image-quality dialog as setting_func_img_quality, closes the dialog,
 * then refreshes the quality item in SettingActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.calmedex.activity.SettingActivity;

class ImageQualityChoiceListener implements DialogInterface.OnClickListener {
    final ImageQualityDialogListener parent;

    ImageQualityChoiceListener(ImageQualityDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor edit = SettingActivity.getSettingPreferences(parent.activity).edit();
        // which is the 0-based index of the picked row, and the dialog preselects this value the
        // next time it opens.
        edit.putInt("setting_func_img_quality", which);
        edit.apply();

        dialog.dismiss();

        SettingActivity.updateQualityItem(parent.activity, 0);
    }
}
