/*
 * Draws a stroked rectangle over the image whenever the view's selected state is set;
 * setIsSelected switches that state and redraws.
 */
package com.calmedex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A list item's picture that shows whether it is the chosen one: a frame around it when selected.
 */
public class StatusImageView extends ImageView {
    private final Paint framePaint = new Paint();

    public StatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.rgb(0xff, 0xa0, 0x28));
        // The stroke is 3 dp converted to pixels by the screen density.
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setIsSelected(boolean selected) {
        setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // A stroke is centred on the rectangle's edge, so insetting by half its width keeps
            // the whole line inside the view instead of losing its outer half at the bounds.
            float inset = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, framePaint);
        }
    }
}
