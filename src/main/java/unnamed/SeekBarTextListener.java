/*
 * Mirrors the seek bar's progress as a percent label on the activity's toggle button; start and
 * stop of tracking are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class SeekBarTextListener
  implements SeekBar.OnSeekBarChangeListener
{
  final ProEditLightActivity activity;

  public SeekBarTextListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // All three texts are set because a ToggleButton swaps in textOn or textOff when its checked
    // state changes. For example, progress 35 keeps "35%" in either state.
    ProEditLightActivity.getToggleButton(activity).setText(String.valueOf(progress) + "%");
    ProEditLightActivity.getToggleButton(activity).setTextOff(String.valueOf(progress) + "%");
    ProEditLightActivity.getToggleButton(activity).setTextOn(String.valueOf(progress) + "%");
  }
}
