/*
 * Dismisses the activity's process dialog, then, if the online adapter has been created, tells it
 * the data set changed so the list rebinds.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class NotifyAdapterRunnable implements Runnable
{
  final ProEditLightActivity activity;

  public NotifyAdapterRunnable(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.dismissProcessDialog();
    if (ProEditLightActivity.getOnlineAdapter(activity) != null)
      ProEditLightActivity.getOnlineAdapter(activity).notifyDataSetChanged();
  }
}
