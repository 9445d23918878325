/*
 * Switches the bottom bar to another makeup category when a different button is tapped. It moves
 * the selection highlight and slides the shape strip down out of view over 300 ms. After 330 ms it
 * runs ButtonTypeRunnable, which loads the new category, and ShapeScrollRunnable, which slides the
 * strip back. Tapping the button that is already selected does nothing.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.brinedor.makeup.MMakeupBottomBarAdvItemView;
import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class BottomButtonClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;

	public BottomButtonClickListener(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(View v) {
		if (bottomBar.selectBottomButtonId != v.getId()) {
			bottomBar.selectBottomButtonId = v.getId();
			if (bottomBar.mSelectedButton != null) {
				bottomBar.mSelectedButton.setSelected(false);
			}
			bottomBar.mSelectedButton = (MMakeupBottomBarAdvItemView) v;
			((MMakeupBottomBarAdvItemView) v).setSelected(true);
			bottomBar.setStartDetailScroll(v);

			// The slide target is the strip's height plus 20 px, so the strip ends fully below its
			// own resting edge.
			AnimationHelper.getInstance().slide(bottomBar.shapeHorizontalScrollView, 300, 0, bottomBar.shapeHorizontalScrollView.getHeight() + 20, false);
			// Both tasks wait 330 ms, just past the 300 ms slide-out. The type change is posted
			// first, so it runs before the strip reappears.
			new Handler().postDelayed(new ButtonTypeRunnable(this), 330);
			new Handler().postDelayed(new ShapeScrollRunnable(this), 330);
		}
	}
}
