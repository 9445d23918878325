/*
 * Sets the shared GL surface view's cancel-touch flag to true and logs it, just as
 * CancelTouchRunnable does.
 */
package unnamed;

import android.util.Log;

import org.cocos2dx.oldlib.Cocos2dxGLSurfaceView;

public final class ClearTouchCancelRunnable implements Runnable
{
  @Override
  public void run()
  {
    Cocos2dxGLSurfaceView.getInstance().setCancelTouch(true);
    Log.d("ProEditLightPenActivity", "setCancelTouch");
  }
}
