/*
 * Handles a tap on a makeup shape. It clears the old selection and the wu item, then selects the
 * tapped item and scrolls to it. It finds the selected look's layer for the current type, creating
 * the look, and a layer filled from the shape label's colour, when needed. The shape name goes
 * into that layer and the look gets a fresh label. The colour panel opens when the type has
 * colours, and the listener is notified.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MMakeUpAdvItemView;
import com.brinedor.makeup.MakeUpAdvBottomBarView;

/**
 * Puts a tapped shape on the current part: the look's layer of that part takes the shape (a new
 * layer in the shape's own colour when the part had none), the part's colours show, and the
 * listener is told.
 */
public class ShapeItemClickListener implements View.OnClickListener {
    final MakeUpAdvBottomBarView bottomBar;
    final boolean isOneKey;
    final Object info;
    final boolean noAnimation;

    public ShapeItemClickListener(MakeUpAdvBottomBarView bottomBar, boolean isOneKey, Object info, boolean noAnimation) {
        this.bottomBar = bottomBar;
        this.isOneKey = isOneKey;
        this.info = info;
        this.noAnimation = noAnimation;
    }

    @Override
    public void onClick(View v) {
        if (bottomBar.mCurSelectedItem != null) {
            bottomBar.mCurSelectedItem.setSelectWithTepyIsOneKey(false, false);
        }
        bottomBar.wu.setSelectWithTepyIsOneKey(false, false);
        bottomBar.mCurSelectedItem = (MMakeUpAdvItemView) v;
        bottomBar.setStartScroll(v);
        // info must be an ImageInfo, or this cast throws.
        ImageInfo shape = (ImageInfo) info;
        if (bottomBar.selectLook == null) {
            bottomBar.selectLook = new FilterItem();
        }
        EditItem layer = null;
        for (EditItem item : bottomBar.selectLook.layers) {
            // Only the first layer whose type matches is changed.
            if (item.type.equals(bottomBar.curSelectedType)) {
                layer = item;
                break;
            }
        }
        if (layer == null) {
            layer = new EditItem();
            MakeUpDataManager.getInstance().fillEditItem(layer, MakeUpDataManager.getInstance().findColor(shape.label), bottomBar.curSelectedType, bottomBar.mLipExtratype);
            bottomBar.selectLook.layers.add(layer);
        }
        // The shape name is stored in the layer's colorHex field, replacing whatever value was
        // there.
        layer.colorHex = shape.shapeName;
        // Gives the look a new label on every tap, built from the current time in milliseconds.
        bottomBar.selectLook.label = "select" + System.currentTimeMillis();
        bottomBar.mCurSelectedItem.setSelectWithTepyIsOneKey(true, false);
        if (MakeUpDataManager.getInstance().getColors(bottomBar.curSelectedType) != null) {
            bottomBar.showColorLayout();
        }
        if (bottomBar.mListener != null) {
            bottomBar.mListener.onItemChanged(info, true);
        }
    }
}
