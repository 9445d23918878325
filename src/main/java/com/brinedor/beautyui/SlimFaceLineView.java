/*
 * Draws one straight white line, 4 pixels wide and anti-aliased, between two points in view
 * pixels; setLine replaces the points and redraws.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/** Draws the line the finger drags over the picture. */
public class SlimFaceLineView extends View {
    Point from, to;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlimFaceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        // Stroke width in pixels, not dp.
        paint.setStrokeWidth(4);
    }

    /** A null end clears the line. */
    public void setLine(Point from, Point to) {
        this.from = from;
        this.to = to;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both ends are set.
        if (from != null && to != null) {
            canvas.drawLine(from.x, from.y, to.x, to.y, paint);
        }
    }
}
