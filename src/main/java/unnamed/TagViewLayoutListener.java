/*
 * A one-shot global layout listener for a newly added tag view. Once the view is laid out, it
 * parses the tag info and data into it and positions it so its pinch point lands on the activity's
 * current touch point. It copies that point into the touch start point, unregisters itself and
 * makes the view visible.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;
import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;

public class TagViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	public TagViewLayoutListener(ProEditTagActivity act, TTagView vi, TTagInfo in, String da) {
		activity = act; view = vi; info = in; data = da;
	}

	final ProEditTagActivity activity;
	final TTagView view;
	final TTagInfo info;
	final String data;
	
	@Override
	public void onGlobalLayout() {
		// Parsing runs first, because the pinch point read below comes from the view after it is
		// filled.
		view.parseTagViewData(info, data);
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
		
		// The margins subtract the pinch offset, so that point, not the view's corner, sits under
		// the touch. Example: touch (400, 600) with pinch point (30, 80) gives topMargin 520 and
		// leftMargin 370.
		params.topMargin = 	(int) (ProEditTagActivity.getTouchCurrent(activity).y- view.getViewPinchPOs().y);
		params.leftMargin = (int) ProEditTagActivity.getTouchCurrent(activity).x
								- view.getViewPinchPOs().x;
		// TOP|LEFT gravity makes the margins count from the container's top-left corner.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		
		// The touch start is reset to the placement point; TagDragGestureListener then shifts it
		// as the newest tag is dragged.
		ProEditTagActivity.getTouchStart(activity).set(ProEditTagActivity.getTouchCurrent(activity));
		
		view.setLayoutParams(params);
		
		Log.d("tagview", "tagview container rect:"+ProEditTagActivity.getViewRect(activity, view.getContainer()));
		
		// removeOnGlobalLayoutListener exists from API 16, and older versions use the earlier
		// name. Removing the listener keeps later layouts from re-placing the tag.
		if (Build.VERSION.SDK_INT >= 16) {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		// The view is made visible only after it has been positioned.
		view.setVisibility(View.VISIBLE);
	}

}
