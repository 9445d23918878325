/*
 * Clears the decoration of the current type. The wu item becomes the selection in place of the
 * previous item. Every entry in the decoration array whose typeId equals the current type's id is
 * removed. Then wuListener and hiddenListener are notified.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MakeUpAdvBottomBarView;
import com.brinedor.sketch.info.TTieZhiListInfo;

import java.util.Iterator;

public class ClearDecrateClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;

	public ClearDecrateClickListener(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(View v) {
		if (bottomBar.mCurSelectedItem != null) {
			bottomBar.mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
		}
		bottomBar.mCurSelectedItem = bottomBar.wu;
		bottomBar.wu.setSelectWithTepyIsOneKey(true, false);
		if (bottomBar.curSelectDecrateElementArray != null) {
			// The Iterator's own remove is used because removing from the list during a for-each
			// loop would throw ConcurrentModificationException.
			Iterator iter = bottomBar.curSelectDecrateElementArray.iterator();
			while (iter.hasNext()) {
				TTieZhiListInfo element = (TTieZhiListInfo) iter.next();
				// curSelectedType must not be null whenever the array is non-null and has entries,
				// or getId() throws here.
				if (element.typeId == bottomBar.curSelectedType.getId()) {
					iter.remove();
				}
			}
		}

		if (bottomBar.wuListener != null) {
			bottomBar.wuListener.onTypeSelected(bottomBar.curSelectedType);
		}
		if (bottomBar.hiddenListener != null) {
			bottomBar.hiddenListener.onAction();
		}
	}
}
