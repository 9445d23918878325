/*
 * Gesture callbacks for the currently selected tag view. A single tap asks the activity for its
 * exit dialog, and a long press mirrors the selected tag horizontally. A scroll moves the tag by
 * changing its FrameLayout margins. The offset is first clamped so that the tag's container
 * rectangle stays inside the photo rectangle. After the move, the tap hint is hidden, a downward
 * drag retracts the styles panel, and the shared touch start point is shifted when the dragged tag
 * is the newest one.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagDragGestureListener extends GestureDetector.SimpleOnGestureListener {

	public TagDragGestureListener(ProEditTagActivity act) {
		super();
		activity = act;
	}
	
	final ProEditTagActivity activity;
	  @Override
	  public boolean onSingleTapUp(MotionEvent e) {
		  activity.showExitDialog();
	    return super.onSingleTapUp(e);
	  }
	  
	  @Override
	  public void onLongPress(MotionEvent e) {
		  // A long press acts only when a tag is selected; it always falls through to the default
		  // handling afterwards.
		  if (ProEditTagActivity.getSelectedTagView(activity) != null)
		  {
				  ProEditTagActivity.getSelectedTagView(activity).flipInHorizonal();
		  }
		  super.onLongPress(e);
	  }
	  
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			Log.i(getClass().getName(), "滑动-----");

			
			// tranx and trany are the total displacement from the gesture's first down event e1 to
			// the current event, not the per-call distanceX and distanceY. onScroll reads the
			// selected tag view without a null check, so a tag must be selected.
			int tranx= (int) (e2.getX()-e1.getX());
			int trany= (int) (e2.getY()-e1.getY());
			Rect viewrect = ProEditTagActivity.getViewRect(activity, ProEditTagActivity.getSelectedTagView(activity).getContainer());
			ProEditTagActivity.getSelectedTagView(activity).getSpace();
			// A float copy of the activity's photo rectangle serves as the bound for the four
			// checks below.
			RectF tmprect=new RectF(ProEditTagActivity.getPhotoRect(activity).left,ProEditTagActivity.getPhotoRect(activity).top,
					ProEditTagActivity.getPhotoRect(activity).right,ProEditTagActivity.getPhotoRect(activity).bottom);
			
			Log.e("translation", "tranx:"+tranx+" trany:"+trany+" viewrect:"+viewrect+"viewrect.top:"+viewrect.top+
					"viewrect.right:"+viewrect.right+" ImageViewrect:"+ProEditTagActivity.getPhotoRect(activity)+"tmprect:"+tmprect);
			Log.e("container", "container:"+ProEditTagActivity.getSelectedTagView(activity).getContainer().getWidth()+","+ProEditTagActivity.getSelectedTagView(activity).getContainer().getHeight());
			Log.e("srcRect", "srcRect:"+activity.getResources().getDisplayMetrics().widthPixels
					+" "+activity.getResources().getDisplayMetrics().heightPixels);
			Log.e("imageplace", "imageplace:"+ProEditTagActivity.getPhotoContainer(activity).getWidth()+","+
					ProEditTagActivity.getPhotoContainer(activity).getHeight());
			
			// keep the tag inside the photo area
			if (tranx<0)
			{
				// Moving left: if the new left edge would cross the photo's left edge, the step
				// shrinks to the remaining gap, or to zero when the tag already sits on or past
				// the edge. Example: viewrect.left 120, photo left 100, tranx -50 gives 70 < 100,
				// so tranx becomes 100 - 120 = -20.
				if ((viewrect.left+tranx)<tmprect.left)
				{
					if (viewrect.left>tmprect.left)
					{
						tranx=(int)(tmprect.left-viewrect.left);
					}else {
						tranx=0;
					}
				}
			}
			if (tranx>0)
			{
				// The right edge uses the same rule: viewrect.right 500, photo right 540, tranx 60
				// gives 560 > 540, so tranx becomes 40.
				if ((viewrect.right+tranx)>tmprect.right)
				{
					if (viewrect.right<tmprect.right)
					{
						tranx=(int)(tmprect.right-viewrect.right);
					}else {
						tranx=0;
					}
				}

			}
			if (trany<0)
			{
				// The upward move is clamped against the photo's top edge the same way, and is
				// zeroed when the tag is already at or above it.
				if ((viewrect.top+trany)<tmprect.top)
				{
					if (viewrect.top>tmprect.top)
					{
						trany=(int)(tmprect.top-viewrect.top);
					}else {
						trany=0;
					}
				}

			}
			if (trany>0)
			{
				// The downward move is clamped against the photo's bottom edge, and is zeroed when
				// the tag already reaches it.
				if ((viewrect.bottom+trany)>tmprect.bottom)
				{
					if (viewrect.bottom<tmprect.bottom)
					{
						trany=(int)(tmprect.bottom-viewrect.bottom);
					}else {
						trany=0;
					}
				}
			}
			Log.e("translation", "tranx:"+tranx+" trany:"+trany);
			// The clamped offsets are added to the existing margins, and setLayoutParams is needed
			// so that the changed margins trigger a new layout.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)ProEditTagActivity.getSelectedTagView(activity).getLayoutParams(); 
			params.leftMargin += tranx;
			params.topMargin += trany;
			
			ProEditTagActivity.getSelectedTagView(activity).setLayoutParams(params);
			
			
			ProEditTagActivity.hideTapHint(activity);

			// A downward step slides the styles panel out and resets the type scroll view's
			// selection. Clearing the ready flag makes later drags skip this until the flag is set
			// again.
			if (trany > 0) {
				if (ProEditTagActivity.isTypeSelectionReady(activity)) {
					ProEditTagActivity.setTypeSelectionReady(activity, false);
	  			
					ProEditTagActivity.animateView(activity, ProEditTagActivity.getStylesPanel(activity),
							R.anim.slide_out_right, 300, 0,
							false);
	    			
					ProEditTagActivity.getTypeScrollView(activity).initItemSelect(false);
				}
			}
			
			
			// Only the most recently added tag, the last entry in the tag-name list, shifts the
			// shared touch start point by the same clamped offset.
			if (ProEditTagActivity.getSelectedTagView(activity).getTag().equals(					
					ProEditTagActivity.getTagNames(activity).get(
							ProEditTagActivity.getTagNames(activity).size() - 1)
					))
			{
			  ProEditTagActivity.getTouchStart(activity).set(
					ProEditTagActivity.getTouchStart(activity).x + tranx, 
					ProEditTagActivity.getTouchStart(activity).y + trany);
			}
			
			Log.e("translation", "translation:"+ProEditTagActivity.getTouchStart(activity));
			// Returns false, so the scroll is reported to the GestureDetector as not consumed.
			return false;
		}
}
