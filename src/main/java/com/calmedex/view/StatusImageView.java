package com.calmedex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A strip item's picture that shows whether it is the chosen one: a coloured frame around it.
 */
public class StatusImageView extends ImageView {
    private final Paint framePaint = new Paint();
    private boolean isSelected;

    public StatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(0xFF00A0FF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
        invalidate();
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected) {
            float half = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
        }
    }
}
