/*
 * Shows a bitmap fitted whole and centred in the view, with a user matrix applied after the fit.
 * The owner must forward touches to setViewTouchEvent, which runs a small none/drag/zoom state
 * machine and rebuilds the image matrix on every move. toBitmap maps a view point back to bitmap
 * pixels through that same matrix.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture fitted to the view, which the fingers can move (one) and zoom (two) when their
 * touches are handed to setViewTouchEvent.
 */
public class NewTouchImageView extends ImageView {
    public enum TouchState {
        NONE, DRAG, ZOOM
    }

    /**
     * The user's pan and zoom in view pixels, applied on top of the fit; only resetImage clears
     * it.
     */
    final Matrix zoom = new Matrix();
    TouchState state = TouchState.NONE;
    /**
     * The first pointer's position and the two pointers' distance at the previous event.
     */
    float lastX, lastY, lastSpan;
    /**
     * Size of the last bitmap fitted, 0 before any.
     */
    int bitmapWidth, bitmapHeight;

    public NewTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows the picture; a picture of another size is fitted afresh. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Computed before the fields change. Showing 800 x 600 after 800 x 600 keeps the zoom,
        // 1024 x 768 resets it, and null changes nothing.
        boolean resized = bitmap != null && (bitmap.getWidth() != bitmapWidth || bitmap.getHeight() != bitmapHeight);
        super.setImageBitmap(bitmap);
        if (resized) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            resetImage();
        }
    }

    /** Shows the made-up picture in place of the one shown, keeping the zoom. */
    public void setMakeUpBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

    /** Back to the whole picture, fitted and centred. */
    public void resetImage() {
        zoom.reset();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    void applyMatrix() {
        // With no bitmap size or no layout there is nothing to fit yet; onSizeChanged calls this
        // again.
        if (bitmapWidth == 0 || getWidth() == 0) {
            return;
        }
        Matrix fit = new Matrix();
        // CENTER fits the whole bitmap inside the view: 800 x 600 in 400 x 400 is scaled by 0.5 to
        // 400 x 300 and moved down 50.
        fit.setRectToRect(new RectF(0, 0, bitmapWidth, bitmapHeight), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        fit.postConcat(zoom);
        setImageMatrix(fit);
    }

    /** The picture pixel under a point of the view. */
    public Point toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The casts truncate toward zero.
        return new Point((int) p[0], (int) p[1]);
    }

    public void setViewTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state = TouchState.DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                state = TouchState.ZOOM;
                // Taken here so the first move scales relative to the fingers' starting distance.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == TouchState.DRAG) {
                    // Moves by the change since the previous event, because lastX and lastY are
                    // updated on every event.
                    zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                } else if (state == TouchState.ZOOM && event.getPointerCount() > 1) {
                    float span = span(event);
                    // Guards against dividing by 0. Scaling is about the fingers' midpoint; a span
                    // going from 100 to 120 scales by 1.2.
                    if (lastSpan > 0) {
                        zoom.postScale(span / lastSpan, span / lastSpan, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastSpan = span;
                }
                applyMatrix();
                break;
            default:
                // Up, pointer-up and cancel all end the gesture, so a finger left down after a
                // pinch moves nothing until the next down.
                state = TouchState.NONE;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
    }

    static float span(MotionEvent event) {
        // Returns 0 with fewer than two pointers.
        return event.getPointerCount() < 2 ? 0 : (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
