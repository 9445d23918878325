package com.calmedex.view.compose2.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ColorSelectListener;

/**
 * A strip of colour cells; the colour under the finger is reported as it moves.
 */
public class ColorSelectView extends View {
    public static final int[] COLORS = {0xFFFFFFFF, 0xFF9E9E9E, 0xFF000000, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B,
            0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548};
    private final Paint paint = new Paint();
    private ColorSelectListener listener;

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorSelectorListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COLORS.length;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || getWidth() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.TouchBegin();
        }
        int i = (int) (event.getX() * COLORS.length / getWidth());
        listener.onColorSelector(COLORS[Math.max(0, Math.min(COLORS.length - 1, i))]);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.TouchEnd();
        }
        return true;
    }
}
