/*
 * Second half of a category switch. It makes the shape strip visible and slides it up from its own
 * height to its resting place over 300 ms, the reverse of the slide-out in
 * BottomButtonClickListener.
 */
package unnamed;

import android.view.View;

class ShapeScrollRunnable implements Runnable {
	final BottomButtonClickListener owner;

	ShapeScrollRunnable(final BottomButtonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.bottomBar.shapeHorizontalScrollView.setVisibility(View.VISIBLE);
		AnimationHelper.getInstance().slide(owner.bottomBar.shapeHorizontalScrollView, 300, owner.bottomBar.shapeHorizontalScrollView.getHeight(), 0, true);
	}
}
