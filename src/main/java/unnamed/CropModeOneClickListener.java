/*
 * Click handler that switches the crop screen to mode 1.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropModeOneClickListener implements View.OnClickListener {
    final ProEditCropActivity activity;

    public CropModeOneClickListener(ProEditCropActivity proEditCropActivity) {
        this.activity = proEditCropActivity;
    }

    @Override
    public void onClick(View view) {
        // Clicking the mode that is already active changes nothing.
        if (ProEditCropActivity.getCropMode(this.activity) != 1) {
            ProEditCropActivity.setCropMode(this.activity, 1);
            // The preset bar is hidden in this mode, as in mode 2; only mode 0 shows it.
            ProEditCropActivity.setModeSelected(this.activity, ProEditCropActivity.getModeOneView(this.activity), true);
            this.activity.presetBar.setVisibility(View.INVISIBLE);
            // Progress 50 is the bar's centre; under CropSeekBarListener's formula it maps to an
            // angle of 0.
            ProEditCropActivity.getAngleSeekBar(this.activity).setProgress(50);
        }
    }
}
