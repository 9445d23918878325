/*
 * Fits the text by shrinking the paint's size one pixel at a time until the text fits, then
 * applies that size. It refits when the width changes or the text changes. The cap is the size the
 * view had right after construction, so a size set in XML is the largest it will ever use.
 */
package com.calmedex.activity.mainpage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line label that shrinks its text until it fits its width, never above the size it was
 * given.
 */
public class MainFontFitTextView extends TextView {
    /**
     * Read once, right after super, and never updated, so setTextSize calls in refitText never
     * raise the cap. It is in pixels, as getTextSize returns.
     */
    float maxTextSize;

    public MainFontFitTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public MainFontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    void refitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // TextView's constructor can call onTextChanged before layout, while getWidth() is 0. This
        // return skips that case, and the refit happens later in onSizeChanged.
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        // The size is changed on the Paint only, so each trial measures without a relayout. For
        // example, with 180 px available and text measuring 220 px at 40 px, the loop steps down
        // until the text measures at most 180 px, stopping at 1 px.
        getPaint().setTextSize(size);
        while (size > 1 && getPaint().measureText(text) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        // The unit is pixels because the measured size is in pixels; the default unit would treat
        // it as sp and scale it again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }
}
