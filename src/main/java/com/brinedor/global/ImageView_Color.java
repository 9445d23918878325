/*
 * An ImageView whose setColor tints the icon's shape with a single colour.
 */
package com.brinedor.global;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon that shows a colour (the one a button sets).
 */
public class ImageView_Color extends ImageView {
    public ImageView_Color(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        // Forces the alpha byte to full, so any transparency in the given colour is ignored.
        setColorFilter(color | 0xFF000000, PorterDuff.Mode.SRC_IN);
    }
}
