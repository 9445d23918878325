/*
 * Draws every colour of ColorSelectView.COLORS as one cell of a grid with a set number of lines,
 * and reports the colour under the finger when it is lifted; drawing and touch use the same line
 * and column sums.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calmedex.view.compose2.color.ColorSelectView;

import unnamed.MultyColorSelectorListener;

/**
 * The colours in a grid of a few lines; a tap picks one.
 */
public class TMultyColorView extends View {
    private final Paint paint = new Paint();
    private int lines = 2;
    private MultyColorSelectorListener listener;

    public TMultyColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMultyColorSelectorLisener(MultyColorSelectorListener listener) {
        this.listener = listener;
    }

    /** Lays the colours out on that many lines within the given size. */
    public void setMaxSizeWithMultyLine(int lines, int width, int height) {
        // Kept at 1 or more, so columns() and the touch mapping never divide by zero.
        this.lines = Math.max(1, lines);
        invalidate();
    }

    private int columns() {
        // Rounds up: 10 colours on 3 lines give (10 + 3 - 1) / 3 = 4 columns, and the last line
        // holds the remainder.
        return (ColorSelectView.COLORS.length + lines - 1) / lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / columns(), h = (float) getHeight() / lines;
        for (int i = 0; i < ColorSelectView.COLORS.length; i++) {
            paint.setColor(ColorSelectView.COLORS[i]);
            float x = (i % columns()) * w, y = (i / columns()) * h;
            canvas.drawRect(x + 2, y + 2, x + w - 2, y + h - 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && getWidth() > 0 && getHeight() > 0) {
            // Example: on a 400 px wide view with 4 columns, x = 390 gives 390 * 4 / 400 = 3.9, so
            // column 3; the min keeps a touch at the very right edge in range.
            int column = Math.min(columns() - 1, (int) (event.getX() * columns() / getWidth()));
            int line = Math.min(lines - 1, (int) (event.getY() * lines / getHeight()));
            // A tap on an empty cell of the last line maps to the last colour.
            int i = Math.min(ColorSelectView.COLORS.length - 1, Math.max(0, line * columns() + column));
            listener.onColorSelected(ColorSelectView.COLORS[i]);
        }
        return true;
    }
}
