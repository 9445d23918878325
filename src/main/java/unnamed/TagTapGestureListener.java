/*
 * Gesture callbacks for taps on the photo. A single tap stores its position as the activity's
 * current touch point. When the tap falls inside the photo rectangle, it toggles the dragging
 * flag. Turning the flag on shows the tap hint at the touch point, shows the side panels and, if a
 * tag exists, slides the type panel out; turning it off reverses each of those steps. Long press,
 * scroll and down only log and return false.
 */
package unnamed;

import android.graphics.Point;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagTapGestureListener extends GestureDetector.SimpleOnGestureListener {

	public TagTapGestureListener(ProEditTagActivity act) {
		super();
		activity = act;
	}
	
	final ProEditTagActivity activity;
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Log.i(getClass().getName(), "单击-----");
		
		// The touch point is stored even for taps outside the photo; TagViewLayoutListener later
		// places a new tag's pinch point at this position.
		ProEditTagActivity.getTouchCurrent(activity).x = e.getX();
    	ProEditTagActivity.getTouchCurrent(activity).y = e.getY();
    	ProEditTagActivity.getViewRect(activity, ProEditTagActivity.getPhotoContainer(activity));
    	// Taps outside the photo rectangle change nothing except the stored touch point.
    	if (ProEditTagActivity.getPhotoRectF(activity).contains(e.getX(), e.getY()))
        {
    		if (!ProEditTagActivity.isDragging(activity)) {
    			ProEditTagActivity.setDragging(activity, true);
    			
    			// show hint
    			ProEditTagActivity.showTapHint(activity,
    					new Point((int)e.getX(), (int)e.getY()));
    			
    			ProEditTagActivity.showSidePanels(activity);
    			
    			// The type panel is moved out of the way only when a tag exists.
    			if (ProEditTagActivity.isTagAdded(activity))
         	    {
          	      ProEditTagActivity.animateView(activity, ProEditTagActivity.getTypePanel(activity),
           	         R.anim.slide_out_right, 300,0,
           	        false);	
         	    }
    			
    		}else {
    			ProEditTagActivity.setDragging(activity, false);
    			
    			// hide hint
    			ProEditTagActivity.hideTapHint(activity);
    			
    			ProEditTagActivity.hideSidePanels(activity);
    			
    			// Leaving dragging mode brings the type panel back, again only when a tag exists.
    			if (ProEditTagActivity.isTagAdded(activity)) {
    				ProEditTagActivity.animateView(activity, ProEditTagActivity.getTypePanel(activity),
    						R.anim.slide_in_right, 300, 0,
    						true);
    			}

    		}

        }
		// Returns false, so the tap is not reported as consumed.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Log.i(getClass().getName(), "长按-----");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		Log.i(getClass().getName(), "滑动-----");
		
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Log.i(getClass().getName(), "按下-----");
		
		return false;
	}

	
	
}
