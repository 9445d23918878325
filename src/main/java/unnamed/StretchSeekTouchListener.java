/*
 * Marks the activity as sliding on any touch of the seek bar, and calls resstProcessImage when the
 * finger lifts. It returns false, so the seek bar still handles the drag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

public class StretchSeekTouchListener implements View.OnTouchListener {
	final ProEditNewStretchActivity activity;
	
	public StretchSeekTouchListener(ProEditNewStretchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.sliding = true;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.stretchView.resstProcessImage();
		}

		return false;
	}

}
