/*
 * Ends the current Cocos2dx activity with result code 0 (RESULT_CANCELED). It runs no enter
 * animation and a resource-defined exit animation.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

import org.cocos2dx.oldlib.Cocos2dxActivity;

public final class FinishActivityRunnable implements Runnable
{
  @Override
  public void run()
  {
    Log.d("ProEditLightPenActivity", "finish......");
    ((Activity)Cocos2dxActivity.getContext()).setResult(0);
    ((Activity)Cocos2dxActivity.getContext()).finish();
    ((Activity)Cocos2dxActivity.getContext()).overridePendingTransition(0, 2130968632);
    // Clears the pen activity's static context so it no longer refers to the finished activity.
    ProEditLightPenActivity.sContext = null;
  }
}
