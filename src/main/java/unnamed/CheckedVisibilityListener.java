package unnamed;

import android.widget.CompoundButton;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class CheckedVisibilityListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ProEditLightActivity activity;

  public CheckedVisibilityListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Checked hides the opacity bar as INVISIBLE (4), keeping its space; unchecked shows it (0)
    // and forces relayout and redraw.
    if (isChecked) {
      ProEditLightActivity.getOpacitySeekBar(activity).setVisibility(4);
    }
    else {
      ProEditLightActivity.getOpacitySeekBar(activity).setVisibility(0);
      ProEditLightActivity.getContainer(activity).requestLayout();
      ProEditLightActivity.getContainer(activity).invalidate();
    }
  }
}
