/*
 * Dismisses the progress dialog of the current Cocos2dx context, which must be a
 * ProEditLightPenActivity or the cast throws.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

import org.cocos2dx.oldlib.Cocos2dxActivity;

public final class DismissProgressRunnable implements Runnable
{
  @Override
  public void run()
  {
    ((ProEditLightPenActivity)Cocos2dxActivity.getContext()).progressDialog.dismiss();
  }
}
