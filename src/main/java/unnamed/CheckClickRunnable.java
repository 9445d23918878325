/*
 * Runnable that logs the name of the thread it runs on, then calls the activity's check-button
 * handler.
 */
package unnamed;

import android.util.Log;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

public class CheckClickRunnable implements Runnable
{
  final ProEditLightPenActivity activity;

  public CheckClickRunnable(ProEditLightPenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    Log.i("ProEditLightPenActivity", Thread.currentThread().getName());
    activity.btnCheckClicked();
  }
}
