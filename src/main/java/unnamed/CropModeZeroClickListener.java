/*
 * Click handler that switches the crop screen to mode 0, the one mode whose click shows the preset
 * bar.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropModeZeroClickListener implements View.OnClickListener {
    final ProEditCropActivity activity;

    public CropModeZeroClickListener(ProEditCropActivity proEditCropActivity) {
        this.activity = proEditCropActivity;
    }

    @Override
    public void onClick(View view) {
        // A click on the active mode is ignored, so the preset bar is only toggled on a real mode
        // change.
        if (ProEditCropActivity.getCropMode(this.activity) != 0) {
            ProEditCropActivity.setCropMode(this.activity, 0);
            ProEditCropActivity.setModeSelected(this.activity, ProEditCropActivity.getModeZeroView(this.activity), true);
            this.activity.presetBar.setVisibility(View.VISIBLE);
        }
    }
}
