/*
 * Passes each touch to the activity's tag gesture detector and always returns true, so the view
 * consumes every event whatever the detector does with it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagTouchListener implements View.OnTouchListener {
    final ProEditTagActivity activity;
    public TagTouchListener(ProEditTagActivity a) {
        activity = a;
    }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        ProEditTagActivity.getTagGestureDetector(activity).onTouchEvent(event);
		
		return true;
	}}
