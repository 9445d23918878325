/*
 * Builds the border grid adapter after the grid view has been laid out, because item sizes depend
 * on its measured width and height.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;

public class NewBorderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final ProEditNewBorderActivity activity;

	public NewBorderLayoutListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so later layout passes do not build a new adapter
		// each time.
		ProEditNewBorderActivity.getGridView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int padding = activity.getResources().getDimensionPixelSize(2131361835);
		// Width is split into three columns with four padding gaps, using integer division. For
		// example, width 1000 and padding 10 give (1000 - 40) / 3 = 320.
		int itemWidth = (ProEditNewBorderActivity.getGridView(activity).getWidth() - padding * 4) / 3;
		
		ProEditNewBorderActivity.setAdapter(activity, new OnlineGridViewAdapter(activity,
				ProEditNewBorderActivity.getBorderList(activity), ProEditNewBorderActivity.getGridView(activity).getWidth(),
				ProEditNewBorderActivity.getGridView(activity).getHeight(), itemWidth,
				ProEditNewBorderActivity.getOnlineImageWorker(activity)));

		// The adapter must be stored before these calls, because each one fetches it back through
		// getAdapter.
		ProEditNewBorderActivity.getAdapter(activity).setItemListener(activity);
		ProEditNewBorderActivity.getGridView(activity).setAdapter(ProEditNewBorderActivity.getAdapter(activity));
		ProEditNewBorderActivity.getGridView(activity).setDividerHeight(
				ProEditNewBorderActivity.getAdapter(activity).gapBetweenChildrenInRow());
	}

}
