/*
 * Calls showPreImage on the stretch view when a finger goes down, and hidePreImage on release or
 * cancel; both are skipped while the view is null. It returns false, so the touch is never
 * consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

public class StretchPreviewTouchListener implements View.OnTouchListener {
	final ProEditNewStretchActivity activity;
	
	public StretchPreviewTouchListener(ProEditNewStretchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.stretchView != null) {
				activity.stretchView.showPreImage();
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (activity.stretchView != null) {
				activity.stretchView.hidePreImage();
			}
		}
		return false;
	}

}
