/*
 * Gesture callbacks for the light activity. Most only print their name; onFling is the one with an
 * effect, closing the open panel on a fast downward swipe.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class GestureEventListener implements GestureDetector.OnGestureListener
{
  final ProEditLightActivity activity;

  public GestureEventListener(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
    System.out.println("onSingleTapUp");
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e)
  {
    System.out.println("onShowPress");
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent e)
  {
    System.out.println("onLongPress");
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    System.out.println("onFling");
    // A null start event is replaced by the end event, so both deltas become zero and the swipe
    // test fails instead of throwing.
    if (e1 == null) {
      e1 = e2;
    }
    Log.i("ProEditLightActivity", "onFling,e1,x:" + (e2.getX() - e1.getX()) + "  y:" + (e2.getY() - e1.getY()) + "  distanceX" + velocityX + "  distanceY" + velocityY);
    // a fast downward swipe closes the open panel
    if ((e2.getY() - e1.getY() > 50.0F) && (Math.abs(velocityY) > 100.0F) && (activity.panelShown)) {
      activity.panelShown = false;
      activity.setPanelVisible(false);
    }
    return false;
  }

  @Override
  public boolean onDown(MotionEvent e)
  {
    System.out.println("onDown");
    // Returning true from onDown lets GestureDetector keep tracking the gesture, which onFling
    // depends on.
    return true;
  }
}
