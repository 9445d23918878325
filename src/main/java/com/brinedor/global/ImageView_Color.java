package com.brinedor.global;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A tab's icon that takes one colour while unselected and another while selected.
 */
public class ImageView_Color extends ImageView {
    private int normalColor = 0xFF3A3A3A;
    private int selectedColor = 0xFF00A0FF;

    public ImageView_Color(Context context) {
        super(context);
        applyColor();
    }

    public ImageView_Color(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColor();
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
        setColorFilter(isSelected() ? selectedColor : normalColor, PorterDuff.Mode.SRC_IN);
    }
}
