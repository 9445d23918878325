/*
 * Shows the pen activity's default dialog, swallowing any exception, including a failed cast when
 * the current context is another activity.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

import org.cocos2dx.oldlib.Cocos2dxActivity;

public final class ShowDefaultDialogRunnable implements Runnable
{
  @Override
  public void run()
  {
    try {
      ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).showDefaultDialog();
    }
    catch (Exception localException)
    {
    }
  }
}
