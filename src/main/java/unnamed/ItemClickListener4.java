/*
 * Makes a tapped colour item the item for the current type. It highlights the item in place of the
 * previous item and wu, and scrolls to it. It then either sets the colour title on the existing
 * layer of that type, or builds a new layer with fillEditItem and appends it. Finally it reports
 * the view's tag to mListener.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MMakeUpAdvItemView;
import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class ItemClickListener4 implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;
	final FilterInfo colorInfo;

	public ItemClickListener4(MakeUpAdvBottomBarView bottomBar, FilterInfo colorInfo) {
		this.bottomBar = bottomBar;
		this.colorInfo = colorInfo;
	}

	@Override
	public void onClick(View v) {
		if (bottomBar.mCurSelectedItem != null) {
			bottomBar.mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
		}
		bottomBar.wu.setSelectWithTepyIsOneKey(false, false);
		bottomBar.mCurSelectedItem = (MMakeUpAdvItemView) v;
		bottomBar.setStartScroll(v);
		boolean ismodify = false;
		if (bottomBar.selectLook == null) {
			bottomBar.selectLook = new FilterItem();
		}
		// ismodify records whether a layer of the current type already exists, so this path never
		// adds a second layer for that type.
		for (EditItem item : bottomBar.selectLook.layers) {
			if (item.type.equals(bottomBar.curSelectedType)) {
				ismodify = true;
				item.fontName = colorInfo.title;
				break;
			}
		}
		long time = System.currentTimeMillis();
		bottomBar.selectLook.label = "select" + time;
		// For example, with an empty look no layer matches, so a new EditItem is filled from
		// colorInfo, the current type and mLipExtratype, then added.
		if (!ismodify) {
			EditItem element = new EditItem();
			MakeUpDataManager.getInstance().fillEditItem(element, colorInfo, bottomBar.curSelectedType, bottomBar.mLipExtratype);
			bottomBar.selectLook.layers.add(element);
		}
		((MMakeUpAdvItemView)v).setSelectWithTepyIsOneKey(true, false);
		if (bottomBar.mListener != null) {
			// mSelectColor comes from the view's tag and is set only when a listener exists.
			bottomBar.mSelectColor = (FilterInfo) v.getTag();
			bottomBar.mListener.onItemClicked(v.getTag());
		}
	}
}
