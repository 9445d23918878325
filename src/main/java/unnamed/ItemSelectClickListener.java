/*
 * Applies a preset on tap. With keepSelection false, item is an EditItem that replaces the look's
 * first layer of the same type, and the look is created if needed. With keepSelection true, item
 * is a FilterItem used to build a new look. In both cases the tapped view becomes the highlighted
 * current item, and mListener receives the item with both flags.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MMakeUpAdvItemView;
import com.brinedor.makeup.MakeUpAdvBottomBarView;

public class ItemSelectClickListener implements View.OnClickListener {

	final MakeUpAdvBottomBarView bottomBar;
	/**
	 * This flag also decides how item is cast: EditItem when false, FilterItem when true. A
	 * mismatch throws ClassCastException.
	 */
	final boolean keepSelection;
	final Object item;
	final boolean notify;

	public ItemSelectClickListener(MakeUpAdvBottomBarView bottomBar, boolean keepSelection, final Object item, boolean notify) {
		this.bottomBar = bottomBar;
		this.keepSelection = keepSelection;
		this.item = item;
		this.notify = notify;
	}

	@Override
	public void onClick(View v) {
		if (bottomBar.mCurSelectedItem != null) {
			bottomBar.mCurSelectedItem.setSelectWithTepyIsOneKey(false, this.keepSelection);
		}
		bottomBar.wu.setSelectWithTepyIsOneKey(false, this.keepSelection);
		bottomBar.mCurSelectedItem = (MMakeUpAdvItemView) v;
		bottomBar.setStartScroll(v);
		if (!this.keepSelection) {
			if (bottomBar.selectLook == null) {
				bottomBar.selectLook = new FilterItem();
			}

			// The remove inside the for-each is followed at once by break, which avoids
			// ConcurrentModificationException. Only the first matching layer is removed.
			for (EditItem layer : bottomBar.selectLook.layers) {
				if (layer.type.equals(((EditItem) this.item).type)) {
					bottomBar.selectLook.layers.remove(layer);
					break;
				}
			}
			long time = System.currentTimeMillis();
			bottomBar.selectLook.label = "select" + time;
			// The new layer is appended, so a replaced type moves to the end of the layer list.
			bottomBar.selectLook.layers.add((EditItem) this.item);

		} else {
			// The look is replaced by a FilterItem constructed from the preset, and the previous
			// look and its label are dropped.
			bottomBar.selectLook = new FilterItem((FilterItem) this.item);
		}
		((MMakeUpAdvItemView) v).setSelectWithTepyIsOneKey(true, this.keepSelection);
		if (bottomBar.mListener != null) {
			bottomBar.mListener.onItemChangedWithFlags(item, this.keepSelection, this.notify);
		}
	}
}
