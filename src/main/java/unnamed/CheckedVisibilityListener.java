package unnamed;

import android.view.View;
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
    // Checked hides the opacity bar as INVISIBLE, keeping its space; unchecked shows it and
    // forces relayout and redraw.
    if (isChecked) {
      ProEditLightActivity.getOpacitySeekBar(activity).setVisibility(View.INVISIBLE);
    }
    else {
      ProEditLightActivity.getOpacitySeekBar(activity).setVisibility(View.VISIBLE);
      ProEditLightActivity.getContainer(activity).requestLayout();
      ProEditLightActivity.getContainer(activity).invalidate();
    }
  }
}
