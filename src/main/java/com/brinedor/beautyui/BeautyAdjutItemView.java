/*
 * Builds a vertical, centred icon-over-label item in code and tints both in one of two colours
 * according to its selected state; touches go to a BeautyItemTouchListener built on this view.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BeautyItemTouchListener;

/**
 * A beauty adjustment's item: its icon over its name, tinted in the selected colour while it is
 * selected or pressed.
 */
public class BeautyAdjutItemView extends LinearLayout {
    public ImageView imgview;
    public TextView tx_tip;
    /**
     * Opaque ARGB values; a change shows at the next setSelected call.
     */
    public int selectedColor = 0xFF1E88E5;
    public int unselectedColor = 0xFF3A3A3A;

    public BeautyAdjutItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imgview = new ImageView(context);
        addView(imgview);
        tx_tip = new TextView(context);
        addView(tx_tip);
        setOnTouchListener(new BeautyItemTouchListener(this));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? selectedColor : unselectedColor;
        if (imgview.getDrawable() != null) {
            // SRC_IN keeps the icon's shape and alpha but paints all of it in the colour.
            imgview.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        tx_tip.setTextColor(color);
    }
}
