/*
 * Draws a region of a bitmap around a focus pixel, stretched over the whole view; setImage and
 * setFocus each store their value and redraw.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** A magnifier: the picture around one of its pixels, twice as large. */
public class ImageDetailView extends View {
    Bitmap image;
    /**
     * -1 means no focus yet; onDraw draws nothing until setFocus gives a non-negative x.
     */
    int focusX = -1, focusY = -1;

    public ImageDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap image) {
        this.image = image;
        invalidate();
    }

    public void setFocus(int x, int y) {
        focusX = x;
        focusY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null || focusX < 0) {
            return;
        }
        int w = getWidth() / 2, h = getHeight() / 2;
        // The source is half the view's size on each axis and centred on the focus. In a 200 x 200
        // view with focus (100, 80) it is (50, 30)-(150, 130).
        Rect src = new Rect(focusX - w / 2, focusY - h / 2, focusX + w / 2, focusY + h / 2);
        canvas.drawBitmap(image, src, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
