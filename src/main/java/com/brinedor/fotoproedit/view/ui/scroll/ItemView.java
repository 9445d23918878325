/*
 * Builds, in code, a centred vertical item with an icon over a title, with separate colour setters
 * for each; it also offers a static search for the largest text size that fits a given width.
 */
package com.brinedor.fotoproedit.view.ui.scroll;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tool bar item: an icon over its title.
 */
public class ItemView extends LinearLayout {
    ImageView iconView;
    TextView titleView;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 6 dp on every side, converted to pixels for this screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        addView(iconView);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
    }

    public void setIconRes(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(String title) {
        titleView.setText(title);
    }

    public void setIconColor(int color) {
        // SRC_IN keeps the icon's shape and paints its pixels in the given colour.
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The largest size, at most maxSize sp, at which text fits in widthRatio of width pixels.
     */
    public static float getTextSize(Resources resources, String text, Paint paint, int width, float maxSize, float widthRatio) {
        // Measures on a copy, so the caller's paint keeps its size.
        Paint measure = new Paint(paint);
        float size = maxSize;
        float scaled = resources.getDisplayMetrics().scaledDensity;
        measure.setTextSize(size * scaled);
        // Steps down 0.5 sp at a time. For example, with width 200 and widthRatio 0.6, the text
        // must measure at most 120 pixels. scaledDensity turns sp into pixels for measuring. The
        // loop ends at 1 sp even if the text still does not fit.
        while (size > 1 && measure.measureText(text) > width * widthRatio) {
            size -= 0.5f;
            measure.setTextSize(size * scaled);
        }
        return size;
    }
}
