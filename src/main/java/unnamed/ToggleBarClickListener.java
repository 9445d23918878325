/*
 * Toggles the selection panel on click. When it is shown, the flag is cleared and the panel
 * hidden; otherwise showSelectionPanel is called with the clicked view.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class ToggleBarClickListener implements View.OnClickListener
{
  final ProEditLightActivity activity;

  public ToggleBarClickListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    if (activity.panelShown) {
      activity.panelShown = false;
      activity.setPanelVisible(false);
    }
    else {
      activity.showSelectionPanel(v);
    }
  }
}
