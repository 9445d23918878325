/*
 * Runnable that starts the activity's online resource load through triggerOnlineLoad.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class InitActivityRunnable implements Runnable
{
  final ProEditLightActivity activity;

  public InitActivityRunnable(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    ProEditLightActivity.triggerOnlineLoad(activity);
  }
}
