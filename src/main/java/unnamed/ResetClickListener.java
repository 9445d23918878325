/*
 * Resets the selection to wu. With clearLook true, both the current type and the whole look are
 * dropped. Otherwise only the look's first layer of the current type is removed and the colour
 * layout is hidden. wuListener then receives the type and the flag, and hiddenListener is
 * notified.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class ResetClickListener implements View.OnClickListener {
	final MakeUpAdvBottomBarView bottomBar;
	final boolean clearLook;

	public ResetClickListener(MakeUpAdvBottomBarView bottomBar, boolean clearLook) {
		this.bottomBar = bottomBar;
		this.clearLook = clearLook;
	}

	@Override
	public void onClick(View v) {
		// mCurSelectedItem must be non-null before this tap, because it is dereferenced without a
		// check.
		bottomBar.mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
		bottomBar.mCurSelectedItem = bottomBar.wu;
		bottomBar.wu.setSelectWithTepyIsOneKey(true, false);
		if (clearLook) {
			bottomBar.curSelectedType = null;
			bottomBar.selectLook = null;
		} else {
			if (bottomBar.selectLook != null) {
				for (EditItem item : bottomBar.selectLook.layers) {
					if (item.type == bottomBar.curSelectedType) {
						bottomBar.selectLook.layers.remove(item);
						// The label is reset to plain "select", with no time suffix, and only when
						// a layer was actually removed.
						bottomBar.selectLook.label = "select";
						break;
					}
				}
			}
			bottomBar.hiddenColorLayout();
		}
		if (bottomBar.wuListener != null) {
			// This runs after the clear, so with clearLook true the type passed is null.
			bottomBar.wuListener.onTypeSelectedWithFlag(bottomBar.curSelectedType, clearLook);
		}
		if (bottomBar.hiddenListener != null) {
			bottomBar.hiddenListener.onAction();
		}
	}
}
