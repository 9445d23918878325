/*
 * Draws a pill-shaped on/off switch that flips on a click and reports the new state to a
 * SwitchClickListener. setState changes the state and redraws without telling the listener, so
 * only clicks are reported.
 */
package com.brinedor.beautyui.gpuimage.sample.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SwitchClickListener;

/**
 * An on/off switch: a tap flips it and tells the listener which way it went. Green track with
 * the knob on the right when on, grey with the knob on the left when off.
 */
public class SlideSwitch extends View {
    private boolean state;
    private SwitchClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            // The state flips before the listener runs, so the listener sees the new state.
            setState(!state);
            if (listener != null) {
                if (state) {
                    listener.onSwitchOn(this);
                } else {
                    listener.onSwitchOff(this);
                }
            }
        });
    }

    public void setSwitchClickListener(SwitchClickListener listener) {
        this.listener = listener;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(state ? 0xFF43A047 : 0xFFB0BEC5);
        // A corner radius of half the height makes the ends round.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is inset 3 pixels. In a 100 x 40 switch it has radius 17, centred at (80, 20)
        // when on and (20, 20) when off.
        canvas.drawCircle(state ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
