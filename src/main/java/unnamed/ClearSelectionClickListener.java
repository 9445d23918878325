/*
 * Deselects all chosen face-painting elements. Each chosen EditItem's view is found in
 * mColorLayout by its text tag and unhighlighted. The list is then emptied, wu is highlighted and
 * wuListener is asked to hide.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MMakeUpAdvItemView;
import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class ClearSelectionClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;

	public ClearSelectionClickListener(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(View v) {
		if(bottomBar.selectedFacepaintingElementArray != null && bottomBar.selectedFacepaintingElementArray.size() > 0) {
			for (int i=0; i<bottomBar.selectedFacepaintingElementArray.size(); i++) {
				EditItem item = (EditItem) bottomBar.selectedFacepaintingElementArray.get(i);
				// Views are looked up by the item's text as their tag. An item whose view is not
				// in the layout comes back null and is skipped.
				View selView = bottomBar.mColorLayout.findViewWithTag(item.text);
				if (selView != null) {
					((MMakeUpAdvItemView) selView).setSelectWithTepyIsOneKey(false, false);
				}
			}
			// The list is cleared only after the loop, because the loop reads it by index and its
			// size.
			bottomBar.selectedFacepaintingElementArray.clear();
		}
		bottomBar.wu.setSelectWithTepyIsOneKey(true, false);
		if (bottomBar.wuListener != null) {
			bottomBar.wuListener.onHideRequested();
		}
	}
}
