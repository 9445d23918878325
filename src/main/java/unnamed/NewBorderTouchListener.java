/*
 * Feeds each touch event to the activity's gesture detector and returns false, so the touch is not
 * consumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderTouchListener implements View.OnTouchListener {
	final ProEditNewBorderActivity activity;

	public NewBorderTouchListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ProEditNewBorderActivity.getGestureDetector(activity).onTouchEvent(event);
		return false;
	}

}
