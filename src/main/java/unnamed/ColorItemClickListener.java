/*
 * Picks a colour swatch for the current makeup type. It moves the highlight to the tapped swatch
 * and scrolls it into view. It writes the colour title into the look's layer of that type, then
 * forwards the swatch's tag with the lip type to mListener.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MMakeUpAdvColorItemView;
import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class ColorItemClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;
	final FilterInfo colorInfo;

	public ColorItemClickListener(MakeUpAdvBottomBarView bottomBar, FilterInfo colorInfo) {
		this.bottomBar = bottomBar;
		this.colorInfo = colorInfo;
	}

	@Override
	public void onClick(View v) {
		// Colour taps are ignored while wu is the current item.
		if (bottomBar.mCurSelectedItem == bottomBar.wu) {
			return;
		}
		if (bottomBar.mCurSelectedColorItem != null) {
			bottomBar.mCurSelectedColorItem.setSelectWithTepy(false);
		}
		bottomBar.smoothScrollColorToView(v);
		((MMakeUpAdvColorItemView) v).setSelectWithTepy(true);
		bottomBar.mCurSelectedColorItem = (MMakeUpAdvColorItemView) v;
		bottomBar.mCurselectedColorId = colorInfo.title;
		if (bottomBar.selectLook == null) {
			bottomBar.selectLook = new FilterItem();
		}
		// Only the first layer of the current type gets the title. If no such layer exists, the
		// look keeps no colour, but the listener below is still called.
		for (EditItem item : bottomBar.selectLook.layers) {
			if (item.type.equals(bottomBar.curSelectedType)) {
				item.fontName = colorInfo.title;
				break;
			}
		}
		long time = System.currentTimeMillis();
		// The label is rebuilt as "select" followed by the current milliseconds, so each pick
		// gives the look a new label.
		bottomBar.selectLook.label = "select" + time;

		if (bottomBar.mListener != null) {
			// mSelectColor is read from the view's tag, not from colorInfo, and only when a
			// listener is set.
			bottomBar.mSelectColor = (FilterInfo) ((MMakeUpAdvColorItemView) v).getTag();
			bottomBar.mListener.onLipTypeChanged(v.getTag(), bottomBar.mLipExtratype);
		}
	}
}
