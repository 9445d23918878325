/*
 * Passes each touch event on the attached view to the activity's gesture detector and returns
 * false, so the event stays unconsumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;

public class ActivityTouchForwarder implements View.OnTouchListener
{
  final ProEditLightActivity activity;

  public ActivityTouchForwarder(ProEditLightActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    ProEditLightActivity.getGestureDetector(activity).onTouchEvent(event);
    return false;
  }
}
