package com.obrora.activity.commonview;

import android.content.Context;

import com.brinedor.global.ImageView_Color;

/**
 * One shape tab of the magazine filter bar: the shape's icon, coloured by its selection.
 */
public class FilterMagItemView extends ImageView_Color {

    public FilterMagItemView(Context context) {
        super(context);
    }

    public void setResId(int resId) {
        setImageResource(resId);
    }
}
