/*
 * Draws a bitmap through an alpha mask and lets the user pan it with one finger, pinch it or
 * double-tap to zoom it. The shown transform is two matrices: base, rebuilt by fit() whenever the
 * bitmap or the view size changes, and supp, the user's pan and zoom, which imageMatrix() applies
 * after base. Both gesture detectors change supp, and every change ends in keepCovered(), which
 * pans the picture back against the view's edges and redraws. onDraw and drawMasked render with
 * the combined matrix in an offscreen layer, so the mask cuts only the picture.
 */
package calmedex.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.BitmapDrawableWrapper;

/**
 * An image view that shows its picture through a mask: the picture first fills the view (centre
 * crop), then the user pans it with a finger and zooms it with two fingers or a double tap, and
 * it shows only where the mask is opaque. The display matrix is the user's pan and zoom on top
 * of that fit; the picture always covers the view.
 */
public class MaskScrollImageViewTouch extends ImageView {
    /**
     * The cap zoomBy puts on supp's scale, measured over the base fit.
     */
    static final float MAX_ZOOM = 4f;
    Bitmap bitmap;
    Bitmap mask;
    /**
     * Rebuilt from scratch by fit(); it stays identity while there is no bitmap or no size.
     */
    final Matrix base = new Matrix();
    /**
     * getDisplayMatrix hands out a copy and setImageBitmap takes one back, so a pan and zoom can
     * be saved and restored.
     */
    final Matrix supp = new Matrix();
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final ScaleGestureDetector scaleDetector;
    final GestureDetector gestureDetector;
    /**
     * Already in this bitmap's pixels; onSizeChanged applies it and clears it.
     */
    PointF pendingCenter;

    public MaskScrollImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps what is already in the layer only where the mask is opaque, weighted by the
        // mask's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // During a pinch the fingers also scroll; skipping the pan here leaves the pinch
                // as the only change.
                if (!scaleDetector.isInProgress()) {
                    // dx and dy are old minus new position, so the picture moves by their
                    // negatives to follow the finger.
                    supp.postTranslate(-dx, -dy);
                    keepCovered();
                }
                return true;
            }

            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.5x the factor 1/zoom takes supp back to scale 1; otherwise the zoom
                // doubles. Zoom 3 goes to 1, zoom 1 goes to 2, and zoom 1.2 goes to 2.4.
                zoomBy(getZoom() > 1.5f ? 1 / getZoom() : 2, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, true);
    }

    public void setImageBitmap(Bitmap bitmap, boolean reset) {
        setImageBitmap(bitmap, reset, null);
    }

    /** reset drops the user's pan and zoom; a display matrix given is taken as theirs. */
    public void setImageBitmap(Bitmap bitmap, boolean reset, Matrix displayMatrix) {
        this.bitmap = bitmap;
        super.setImageDrawable(bitmap == null ? null : new BitmapDrawableWrapper(getResources(), bitmap));
        if (reset) {
            supp.reset();
        }
        if (displayMatrix != null) {
            supp.set(displayMatrix);
        }
        fit();
    }

    public void resetDisplayMatrix() {
        supp.reset();
        invalidate();
    }

    public Matrix getDisplayMatrix() {
        return new Matrix(supp);
    }

    /** The point of the picture now at the view's centre. */
    public PointF getImageCenterPointF() {
        if (bitmap == null) {
            return new PointF();
        }
        // Before layout there is no matrix to invert, so the bitmap's centre is returned.
        if (getWidth() == 0) {
            return new PointF(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        }
        Matrix inverse = new Matrix();
        // The inverse maps view pixels to bitmap pixels, so the view's centre mapped through it is
        // the bitmap point shown there.
        imageMatrix().invert(inverse);
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        inverse.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /** Moves the picture so that point p of it (in a picture of width x height) is at the centre. */
    public void setImageCenterPoint(PointF p, int width, int height) {
        if (bitmap == null) {
            return;
        }
        if (getWidth() == 0) {
            // Converted to this bitmap's pixels: (50, 50) of a 100 x 100 picture on a 400 x 400
            // bitmap becomes (200, 200).
            pendingCenter = new PointF(p.x * bitmap.getWidth() / width, p.y * bitmap.getHeight() / height);
            return;
        }
        float[] pt = {p.x * bitmap.getWidth() / width, p.y * bitmap.getHeight() / height};
        // Gives where that point is now on screen; the translate carries it to the centre, and
        // keepCovered may then pull it back.
        imageMatrix().mapPoints(pt);
        supp.postTranslate(getWidth() / 2f - pt[0], getHeight() / 2f - pt[1]);
        keepCovered();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // base must match the new size before the pending centre is mapped through it.
        fit();
        if (pendingCenter != null && bitmap != null) {
            PointF p = pendingCenter;
            pendingCenter = null;
            // Passing the bitmap's own size makes the scaling in setImageCenterPoint a no-op,
            // since the point is already in bitmap pixels.
            setImageCenterPoint(p, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of each gesture coming
        // here.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawMasked(canvas, getWidth(), getHeight());
    }

    /** The picture as the view shows it, drawn into a width x height area of the canvas, masked. */
    public void drawMasked(Canvas canvas, int width, int height) {
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0) {
            return;
        }
        Matrix m = imageMatrix();
        // imageMatrix() works in view pixels; this stretches it to the target. A 1000 x 500 view
        // drawn into 500 x 250 is scaled by 0.5.
        m.postScale(width / (float) getWidth(), height / (float) getHeight());
        // The layer isolates the picture, so DST_IN cuts only the picture and not what is already
        // on the canvas; restoreToCount composites the result.
        int save = canvas.saveLayer(0, 0, width, height, null);
        canvas.drawBitmap(bitmap, m, paint);
        if (mask != null && !mask.isRecycled()) {
            // The whole mask is stretched over the target area, whatever its own size.
            canvas.drawBitmap(mask, null, new Rect(0, 0, width, height), maskPaint);
        }
        canvas.restoreToCount(save);
    }

    Matrix imageMatrix() {
        Matrix m = new Matrix(base);
        // postConcat applies supp after base, so pans and zooms are in view pixels.
        m.postConcat(supp);
        return m;
    }

    float getZoom() {
        float[] v = new float[9];
        supp.getValues(v);
        // Only the x scale is read, and it is taken as the zoom.
        return v[Matrix.MSCALE_X];
    }

    void zoomBy(float factor, float x, float y) {
        // Both the clamped target and target/current are computed before postScale. At zoom 3 a
        // factor of 2 clamps to 4, so supp scales by 4/3 about (x, y).
        float zoom = Math.max(1, Math.min(MAX_ZOOM, getZoom() * factor));
        supp.postScale(zoom / getZoom(), zoom / getZoom(), x, y);
        keepCovered();
    }

    /** The fit that makes the picture fill the view. */
    void fit() {
        base.reset();
        if (bitmap != null && getWidth() > 0) {
            // The larger ratio covers both axes and crops the other. A 400 x 400 bitmap in a 1000
            // x 500 view gets scale 2.5, becomes 1000 x 1000, and is shifted up 250.
            float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            base.setScale(scale, scale);
            base.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            // supp may have been set for another size, so it is clamped against the new base.
            keepCovered();
        }
        invalidate();
    }

    /** Pans back so that no edge of the picture shows inside the view. */
    void keepCovered() {
        if (bitmap != null && getWidth() > 0) {
            RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix().mapRect(r);
            // Left is tested before right. r.left at 30 gives dx = -30; r.right at 950 in a
            // 1000-wide view gives dx = 50.
            float dx = r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
            float dy = r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
            supp.postTranslate(dx, dy);
        }
        invalidate();
    }
}
