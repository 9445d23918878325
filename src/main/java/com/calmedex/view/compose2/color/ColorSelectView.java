/*
 * Creates one child view per COLORS entry, fills it with that colour, and reports the colour to
 * the listener on click; the children are laid out in two equal lines. onMeasure takes the width
 * from the parent, capped by maxWidth, and the line height from itemHeight or, failing that, from
 * the width. onLayout then splits the measured area into cells. onInterceptTouchEvent only watches
 * touches to send TouchBegin and TouchEnd and returns false, so the swatches still receive the
 * taps.
 */
package com.calmedex.view.compose2.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ColorSelectListener;

/**
 * A palette of colour swatches in two lines; a tap reports the swatch's colour.
 */
public class ColorSelectView extends ViewGroup {
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A,
            0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E,
            0xFFF8BBD0, 0xFFB3E5FC};
    ColorSelectListener listener;
    int maxWidth;
    int itemHeight;

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // color is final so each click listener captures its own swatch's value.
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after construction;
                    // taps before that are dropped.
                    if (listener != null) {
                        listener.onColorSelector(color);
                    }
                }
            });
            addView(swatch);
        }
    }

    /** The palette's width and the height of each of its two lines. */
    public void setMaxSizeWithDoubleLine(int maxWidth, int itemHeight) {
        this.maxWidth = maxWidth;
        this.itemHeight = itemHeight;
        requestLayout();
    }

    public void setOnColorSelectorListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.TouchBegin();
        } else if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.TouchEnd();
        }
        // Returning false leaves every event to the children, so this method never blocks a swatch
        // click.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // maxWidth 0 means no cap. The spec's mode is not read, only its size.
        if (maxWidth > 0 && maxWidth < width) {
            width = maxWidth;
        }
        // With no itemHeight, each line is width / (16 / 2): a width of 800 gives lines of 100 and
        // a total height of 200, so the cells are square.
        int h = itemHeight > 0 ? itemHeight : width / (COLORS.length / 2);
        setMeasuredDimension(width, h * 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 16 children give 8 per line. Integer division can leave a few pixels unused at the right
        // and bottom edges.
        int perLine = (getChildCount() + 1) / 2, w = (r - l) / perLine, h = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            int x = (i % perLine) * w, y = (i / perLine) * h;
            // Insetting each cell by 2 pixels on every side leaves a 4-pixel gap between
            // neighbouring swatches.
            getChildAt(i).layout(x + 2, y + 2, x + w - 2, y + h - 2);
        }
    }
}
