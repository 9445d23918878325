/*
 * Runnable that logs the name of the thread it runs on, then calls the activity's cancel-button
 * handler.
 */
package unnamed;

import android.util.Log;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

public class CancelClickRunnable implements Runnable
{
  final ProEditLightPenActivity activity;

  public CancelClickRunnable(ProEditLightPenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    Log.i("ProEditLightPenActivity", Thread.currentThread().getName());
    activity.btnCancelClicked();
  }
}
