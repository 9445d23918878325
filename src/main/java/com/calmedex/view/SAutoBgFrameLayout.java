/*
 * Lowers the alpha of the view's own background while it is pressed and restores it on release.
 * The framework calls drawableStateChanged on every pressed-state change, which drives this.
 */
package com.calmedex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose background dims by itself while it is pressed, so any background set on it
 * shows the touch.
 */
public class SAutoBgFrameLayout extends FrameLayout {
    static final int PRESSED_ALPHA = 160;

    public SAutoBgFrameLayout(Context context) {
        super(context);
    }

    public SAutoBgFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable background = getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so the alpha change does not reach
            // other views that share the same drawable. 255 is fully opaque.
            background.mutate().setAlpha(isPressed() ? PRESSED_ALPHA : 255);
        }
    }
}
