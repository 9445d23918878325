/*
 * Touch listener that returns true for every event. The view it is set on consumes all touches,
 * and none reach the view's own onTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditLightPenActivity;

public class ConsumeTouchListener
  implements View.OnTouchListener
{
  final ProEditLightPenActivity activity;

  public ConsumeTouchListener(ProEditLightPenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent)
  {
    return true;
  }
}
