/*
 * Sets the cancel-touch flag on the shared GL surface view to true and logs it.
 */
package unnamed;

import android.util.Log;

import org.cocos2dx.oldlib.Cocos2dxGLSurfaceView;

public final class CancelTouchRunnable implements Runnable
{
  @Override
  public void run()
  {
    Cocos2dxGLSurfaceView.getInstance().setCancelTouch(true);
    Log.d("ProEditLightPenActivity", "setCancelTouch");
  }
}
