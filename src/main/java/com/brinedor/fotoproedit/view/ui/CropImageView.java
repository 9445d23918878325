/*
 * Shows a picture turned by an angle and fitted into the view, under a shade with a crop frame,
 * everything in view pixels. layoutImage builds the picture-to-view matrix and the turned
 * picture's bounding box. It resets the frame to the largest fit whenever the picture, angle,
 * ratio or size changes, so such a change discards a frame the user moved. Touches drag a corner
 * or the whole frame, always inside that box. getCroppedBitmap maps the frame back to picture
 * pixels.
 */
package com.brinedor.fotoproedit.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture turned by an angle, with a crop frame over it that a finger moves by its
 * corners or its middle, free or kept to a width/height ratio.
 */
public class CropImageView extends View {
    static final float TOUCH_SLOP_DP = 32;
    Bitmap bitmap;
    float angle;
    float ratio;
    final Matrix matrix = new Matrix();
    /**
     * The turned picture's bounding box in view pixels. Its area is larger than the picture's
     * unless the angle is a multiple of 90.
     */
    final RectF imageBounds = new RectF();
    final RectF cropRect = new RectF();
    final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint shadePaint = new Paint();
    /** The shade around the crop rect, laid again on each draw. */
    final Path shade = new Path();
    /**
     * The corner held by the finger, numbered as nearestCorner returns it, or -1 while the whole
     * frame moves.
     */
    int dragCorner = -1;
    float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(3);
        shadePaint.setColor(0x99000000);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage(true);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        layoutImage(true);
    }

    /**
     * ratio is width over height; 0 lets the frame take any shape.
     */
    public void setAspectRatio(float ratio) {
        this.ratio = ratio;
        layoutImage(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(true);
    }

    /** Fits the turned picture in the view and, when asked, resets the frame to the largest fit. */
    void layoutImage(boolean resetFrame) {
        // Nothing can be fitted before there is a picture and a laid-out size. onSizeChanged calls
        // this again once the view has a size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        RectF turned = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix rotation = new Matrix();
        rotation.setRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        // mapRect gives the rotated picture's bounding box, which may start at negative
        // coordinates. The first translate moves it to the origin before scaling.
        rotation.mapRect(turned);
        float scale = Math.min(getWidth() / turned.width(), getHeight() / turned.height());
        matrix.set(rotation);
        matrix.postTranslate(-turned.left, -turned.top);
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - turned.width() * scale) / 2, (getHeight() - turned.height() * scale) / 2);
        imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(imageBounds);
        if (resetFrame) {
            // The largest upright frame inside the turned w x h picture, at the ratio when one is set.
            float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
            float sin = Math.abs((float) Math.sin(Math.toRadians(angle)));
            float cos = Math.abs((float) Math.cos(Math.toRadians(angle)));
            float width, height;
            if (ratio > 0) {
                // A frame fits inside the turned picture when width×cos + height×sin ≤ w and
                // width×sin + height×cos ≤ h. Setting height = width / ratio turns each condition
                // into one bound on width. At 0 degrees the result is min(w, h×ratio).
                width = Math.min(w / (cos + sin / ratio), h / (sin + cos / ratio));
                height = width / ratio;
            } else if (Math.min(w, h) <= 2 * sin * cos * Math.max(w, h) || Math.abs(sin - cos) < 1e-4f) {
                width = Math.min(w, h) / 2 / (w >= h ? sin : cos);
                height = Math.min(w, h) / 2 / (w >= h ? cos : sin);
            } else {
                // Otherwise the frame touches all four sides; at 0 degrees it is w × h.
                width = (w * cos - h * sin) / (cos * cos - sin * sin);
                height = (h * cos - w * sin) / (cos * cos - sin * sin);
            }
            cropRect.set(imageBounds.centerX() - width / 2, imageBounds.centerY() - height / 2,
                    imageBounds.centerX() + width / 2, imageBounds.centerY() + height / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        shade.reset();
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The crop rect, wound the other way, cuts a hole under the default nonzero fill, so only
        // the outside is darkened.
        shade.addRect(cropRect, Path.Direction.CCW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The corner is chosen once, on touch-down; if none is within reach, the whole
                // frame moves instead.
                dragCorner = nearestCorner(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    moveCorner(x, y);
                } else {
                    // Clamping the step keeps the frame inside imageBounds. With 10 px left of the
                    // frame, a 25 px step left moves it only 10.
                    float dx = clamp(x - lastX, imageBounds.left - cropRect.left, imageBounds.right - cropRect.right);
                    float dy = clamp(y - lastY, imageBounds.top - cropRect.top, imageBounds.bottom - cropRect.bottom);
                    cropRect.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Release, cancel and any other action end the corner drag.
                dragCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none within reach. */
    int nearestCorner(float x, float y) {
        // 32 dp in pixels, for example 96 px at density 3. Corners are tried in order, so on a
        // small frame the lower number wins.
        float slop = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < slop && Math.abs(corners[i][1] - y) < slop) {
                return i;
            }
        }
        return -1;
    }

    void moveCorner(float x, float y) {
        float minSize = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
        x = clamp(x, imageBounds.left, imageBounds.right);
        y = clamp(y, imageBounds.top, imageBounds.bottom);
        float fixedX = dragCorner == 0 || dragCorner == 3 ? cropRect.right : cropRect.left;
        float fixedY = dragCorner == 0 || dragCorner == 1 ? cropRect.bottom : cropRect.top;
        // Never smaller than the touch reach, so the corners stay far enough apart to grab.
        float width = Math.max(minSize, Math.abs(x - fixedX));
        float height = Math.max(minSize, Math.abs(y - fixedY));
        if (ratio > 0) {
            height = width / ratio;
        }
        float left = x < fixedX ? fixedX - width : fixedX;
        float top = y < fixedY ? fixedY - height : fixedY;
        RectF moved = new RectF(left, top, left + width, top + height);
        // A size or ratio that would leave the bounding box is dropped whole, and the frame stays
        // as it was.
        if (imageBounds.contains(moved)) {
            cropRect.set(moved);
        }
    }

    static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The turned picture cut to the frame, at the picture's own resolution.
     */
    public Bitmap getCroppedBitmap() {
        Matrix rotation = new Matrix();
        rotation.setRotate(angle);
        // Rotating with the matrix yields a bitmap the size of the bounding box, matching
        // imageBounds.
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        // Needs layoutImage to have run with this picture. scale turns view pixels into picture
        // pixels: for example, 4 when a turned picture 2000 px wide shows 500 px wide.
        float scale = turned.getWidth() / imageBounds.width();
        RectF frame = new RectF(cropRect);
        frame.offset(-imageBounds.left, -imageBounds.top);
        // Rounding may push an edge just past the picture, so each edge is clamped and each side
        // keeps at least 1 px.
        int left = Math.max(0, Math.round(frame.left * scale));
        int top = Math.max(0, Math.round(frame.top * scale));
        int width = Math.min(turned.getWidth() - left, Math.round(frame.width() * scale));
        int height = Math.min(turned.getHeight() - top, Math.round(frame.height() * scale));
        return Bitmap.createBitmap(turned, left, top, Math.max(1, width), Math.max(1, height));
    }
}
