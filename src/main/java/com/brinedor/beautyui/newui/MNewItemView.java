/*
 * Builds on MMakeUpAdvItemView's icon and label, recolouring both for the selected state and
 * dimming the whole item when disabled.
 */
package com.brinedor.beautyui.newui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.brinedor.makeup.MMakeUpAdvItemView;

/** A step of the adjust screen: icon and title in one colour when selected, another when not. */
public class MNewItemView extends MMakeUpAdvItemView {
    public int selectedColor;
    /**
     * Both are 0 until setResourceID sets them.
     */
    public int unselectedColor;

    public MNewItemView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        setBackgroundResource(0);
    }

    public void setResourceID(int titleId, int iconId, int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        tx_tip.setText(titleId);
        imgview.setImageResource(iconId);
        // Applies the new colours and the icon tint for the current selected state.
        setSelected(isSelected());
    }

    public void setenable(boolean enable) {
        setEnabled(enable);
        // Disabled items are drawn at 40% opacity.
        setAlpha(enable ? 1f : 0.4f);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? selectedColor : unselectedColor;
        tx_tip.setTextColor(color);
        if (imgview.getDrawable() != null) {
            // mutate() keeps the tint on this view's drawable only, so other drawables from the
            // same resource are left alone.
            imgview.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
