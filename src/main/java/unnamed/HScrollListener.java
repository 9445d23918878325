/*
 * Receives swipe-to-previous and swipe-to-next events from a horizontal scroll view.
 */
package unnamed;

public interface HScrollListener {

	public void onPrevious();
	
	public void onNext();
}
