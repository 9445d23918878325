/*
 * Seek bar listener that sets the filter view's alpha from the bar's progress on every change,
 * whether made by the user or by code. Touch start and stop are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final  ProEditFilterActivity activity;

    public OpacitySeekBarListener(ProEditFilterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // If there is no filter view yet, the change is dropped. For example, progress 35 gives
        // alpha 0.35.
        if (ProEditFilterActivity.getFilterView(activity) != null) {
            // progress 0..100 maps to opacity 0..1
            ProEditFilterActivity.getFilterView(activity).setAlpha((float)i / 100F);
        }
    }
}
