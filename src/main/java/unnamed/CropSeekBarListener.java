/*
 * Turns the crop angle bar's progress into a rotation angle and shows a value panel while the
 * thumb is dragged.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

public class CropSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ProEditCropActivity activity;

    public CropSeekBarListener(ProEditCropActivity proEditCropActivity) {
        this.activity = proEditCropActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The offset from the centre value 50 is scaled by 90/100 and truncated to whole degrees:
        // 0 gives -45, 50 gives 0, 75 gives 22.5 truncated to 22, and 100 gives 45.
        ProEditCropActivity.setRotationAngle(this.activity, (float) ((int) (90.0f * (((float) (i - 50)) / 100.0f))));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The value panel shows only while the thumb is being dragged.
        ProEditCropActivity.getSeekPanel(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Hidden again when the drag ends.
        ProEditCropActivity.getSeekPanel(this.activity).setVisibility(View.INVISIBLE);
    }
}
