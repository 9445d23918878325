/*
 * Tints its icon with one of two colours according to selection. setImageColor stores both
 * colours, and setSelected is overridden so each state change reapplies the tint.
 */
package com.obrora.activity.commonview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * One shape tab of the magazine filter bar: the shape's icon, in one colour while unselected and
 * another while selected.
 */
public class FilterMagItemView extends ImageView {
    private int normalColor;
    private int selectedColor;

    public FilterMagItemView(Context context) {
        super(context);
    }

    public void setResId(int resId) {
        setImageResource(resId);
    }

    public void setImageColor(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        applyColor();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyColor();
    }

    private void applyColor() {
        // SRC_IN keeps the icon's shape from its alpha and replaces its colour. Calling
        // setSelected before setImageColor tints with 0, which leaves the icon fully transparent.
        setColorFilter(isSelected() ? selectedColor : normalColor, PorterDuff.Mode.SRC_IN);
    }
}
