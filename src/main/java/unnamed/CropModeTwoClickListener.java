/*
 * Click handler that switches the crop screen to mode 2. It marks the mode view selected and hides
 * the preset bar.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropModeTwoClickListener implements View.OnClickListener {
    final ProEditCropActivity activity;

    public CropModeTwoClickListener(ProEditCropActivity proEditCropActivity) {
        this.activity = proEditCropActivity;
    }

    @Override
    public void onClick(View view) {
        // A click on the active mode is ignored. Unlike mode 1, this mode leaves the angle bar
        // where it is.
        if (ProEditCropActivity.getCropMode(this.activity) != 2) {
            ProEditCropActivity.setCropMode(this.activity, 2);
            ProEditCropActivity.setModeSelected(this.activity, ProEditCropActivity.getModeTwoView(this.activity), true);
            this.activity.presetBar.setVisibility(View.INVISIBLE);
        }
    }
}
