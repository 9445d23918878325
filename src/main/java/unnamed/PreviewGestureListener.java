/*
 * Handles gestures on the camera preview. A confirmed single tap shows the focus indicator at the
 * tap point and calls onCaptureCanceled on the fragment callback, but only for a rear camera
 * without auto-focus support. A horizontal fling selects or deselects the filter scroller unless
 * the panel is animating.
 */
package unnamed;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final VideoStickerFragment fragment;
	
	public PreviewGestureListener(VideoStickerFragment fragment){
		super();
		this.fragment = fragment;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e){

	    return super.onSingleTapUp(e);
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		
		PointF touchPoint = new PointF(e.getX(), e.getY());	
		
		if (VideoStickerFragment.getGlView(fragment) != null 
    			&& !VideoStickerFragment.getGlView(fragment).isFrontFacing()
    	        && !VideoStickerFragment.getGlView(fragment).getSupportAutoFocus())			
		{
			
			// The x coordinate is shifted left by half the indicator's height, which matches half
			// its width only when the indicator is square.
			VideoStickerFragment.showFocusIndicator(fragment, e.getX() - VideoStickerFragment.getFocusIndicator(fragment).getHeight() / 2, e.getY() , false);
			
	        if ( VideoStickerFragment.getCallback(fragment) != null ) {
	        	 VideoStickerFragment.getCallback(fragment).onCaptureCanceled();
	        }	        
		}		
		return true;
	}
	
	@Override
	 public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {		
	        // A leftward fling of more than 50 pixels selects the scroller, and a rightward one
	        // deselects it; flings during the panel animation are ignored.
	        if(e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0.0){
	        	if (VideoStickerFragment.isPanelAnimating(fragment)) {
	     			return false;
	     		}
	        	
	        	VideoStickerFragment.getFilterScroller(fragment).setScrollSelected(true);

	        	     
	        }else
	            if(e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0.0){
	            	if ( VideoStickerFragment.isPanelAnimating(fragment)) {
	         			return false;
	         		}
	            
	            	VideoStickerFragment.getFilterScroller(fragment).setScrollSelected(false);
	         	    
	            }
    	 
    	// Returns false in every case, so flings are never reported as consumed.
    	return false;
	 }		
}
