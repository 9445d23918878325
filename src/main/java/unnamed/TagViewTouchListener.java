/*
 * A touch handler for tag views. Every touch selects the touched view and, if dragging mode was
 * on, turns it off and hides the side panels. It slides the type panel in when it is not visible,
 * and then forwards the event to the activity's photo gesture detector.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;

public class TagViewTouchListener implements View.OnTouchListener {

	public TagViewTouchListener(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The cast requires the listener to be attached only to TTagView instances; any other view
		// throws ClassCastException.
		ProEditTagActivity.setSelectedTagView(activity, (TTagView)v);
				
		PointF touchPOs = new PointF(event.getX(), event.getY());
				
		Rect tagViewRect =  ProEditTagActivity.getViewRect(activity, ProEditTagActivity.getSelectedTagView(activity).getContainer());

		Log.e("touchtagview", "touchtagview pos:"+touchPOs+" contaienrrect:"+tagViewRect);
		if (!tagViewRect.contains((int)touchPOs.x, (int)touchPOs.y))
		{
		 
		}
		// Touching a tag ends the photo's dragging mode, matching the off branch of the tap
		// listener for the side panels.
		if (ProEditTagActivity.isDragging(activity)) {
			ProEditTagActivity.setDragging(activity, false);
					
			ProEditTagActivity.hideSidePanels(activity);
		}

		// init type panel
		if (ProEditTagActivity.getTypePanel(activity).getVisibility() != View.VISIBLE)
		{
		  ProEditTagActivity.animateView(activity, ProEditTagActivity.getTypePanel(activity),
		     R.anim.slide_in_right, 300, 0,
		     true);	    	
		}
		
		// The event is forwarded after the selection is set, so gesture callbacks that read the
		// selected view get this one.
		ProEditTagActivity.getPhotoGestureDetector(activity).onTouchEvent(event);
		// Returning true consumes every touch, so this view keeps receiving the rest of the
		// gesture after ACTION_DOWN.
		return true;
	}

	
}
