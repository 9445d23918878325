/*
 * Keeps three bitmaps: original for the compare button, base with the stretches so far, and
 * preview with the slider's pending stretch, plus a 24 × 24 mesh of points over base for pushing
 * and restoring. A slider move calls stretchWithSliderValue, which bakes any pushes into base and
 * builds preview. The slider's release calls resstProcessImage, which makes preview the new base
 * and moves the band onto the grown part. Touches are mapped back to base pixels through the
 * inverse of the centre-fit matrix, and they are ignored while a preview exists. getSaveBitamp
 * folds whatever is pending into the bitmap it hands out.
 */
package com.brinedor.fotoproedit.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.BitmapUtils;
import unnamed.StretchSliderCallback;

/**
 * The stretch tool's picture. In stretch mode two lines mark a horizontal band (dragged with a
 * finger) that the slider makes taller; in push mode a finger drags the picture along like soft
 * clay (a mesh drawn with drawBitmapMesh), and in restore mode it brushes the pushed parts back.
 * Holding the compare button shows the picture as it came in.
 */
public class ProEditStretchView extends View {
    public static final int MODE_STRETCH = 0;
    public static final int MODE_BUDGE = 1;
    public static final int MODE_RESTORE = 2;
    /**
     * Cells per side of the push mesh; the mesh has MESH + 1 points per row and per column, which
     * is 625 points and 1250 floats in verts.
     */
    static final int MESH = 24;
    /**
     * Smallest band height, as a fraction of base's height; a line drag stops this close to the
     * other line.
     */
    static final float MIN_BAND = 0.05f;

    StretchSliderCallback sliderCallback;
    /**
     * Chooses what a drag does in onTouchEvent and whether onDraw draws the band.
     */
    int mode = MODE_STRETCH;
    /** The picture as it came in; not this view's to recycle. */
    Bitmap original;
    /** The picture with the stretches applied so far, and the slider's stretch of it while sliding. */
    Bitmap base;
    /**
     * The slider's stretch of base, not yet accepted; null when there is none, and touches are
     * ignored while it exists.
     */
    Bitmap preview;
    /**
     * Current mesh points in base's pixels, stored as x then y for each point, row by row; null
     * only when base is null.
     */
    float[] verts;
    /**
     * The unmoved grid for base: restore pulls points back toward it, and meshMoved compares
     * against it.
     */
    float[] gridVerts;
    /**
     * Band edges as fractions of base's height; after a drag, the top is always at least MIN_BAND
     * above the bottom.
     */
    float bandTop = 1 / 3f;
    float bandBottom = 2 / 3f;
    boolean showPre;
    /**
     * Which line the current stretch-mode drag moves, 0 for the top and 1 for the bottom; it is
     * chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    int dragLine;
    /**
     * Previous finger position in base's pixels; push uses it as the brush centre and to work out
     * the move.
     */
    float lastX, lastY;
    /**
     * toView maps the shown picture's pixels to the view; toImage is its inverse and maps touches
     * back.
     */
    final Matrix toView = new Matrix();
    final Matrix toImage = new Matrix();
    /** The shown picture's and the view's rects, for toView. */
    final RectF imageRect = new RectF();
    final RectF viewRect = new RectF();
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProEditStretchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(3);
    }

    public void setSliderCallback(StretchSliderCallback callback) {
        sliderCallback = callback;
    }

    /** Starts over on bitmap: no stretch, no push, the band in the middle third. */
    public void setImage(Bitmap bitmap) {
        // The original belongs to the caller, so only a base this view made is recycled.
        if (base != original) {
            BitmapUtils.recycle(base);
        }
        BitmapUtils.recycle(preview);
        preview = null;
        original = bitmap;
        // base and original are the same object until the first stretch or baked push; the base !=
        // original checks rely on this.
        base = bitmap;
        bandTop = 1 / 3f;
        bandBottom = 2 / 3f;
        // Rebuilds the mesh for the new size; with a null bitmap, verts becomes null.
        resetMesh();
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void showPreImage() {
        showPre = true;
        invalidate();
    }

    public void hidePreImage() {
        showPre = false;
        invalidate();
    }

    /** Shows the band made taller by value percent of twice its height (0..50 doubles it). */
    public void stretchWithSliderValue(int value) {
        if (base == null) {
            return;
        }
        try {
            // Pushes are baked in first, so the stretch works on what is shown and no mesh is
            // needed over the preview.
            flattenMesh();
            int w = base.getWidth();
            int h = base.getHeight();
            int top = Math.round(bandTop * h);
            int bottom = Math.round(bandBottom * h);
            // Integer arithmetic: for a band from row 300 to row 600 in a 900-pixel base, value 50
            // gives grown = 300 × 100 / 50 = 600 and a result 900 − 300 + 600 = 1200 rows tall.
            // Value 0 gives 300, the same size. Every call starts from base, so slider steps do
            // not pile up.
            int grown = (bottom - top) * (50 + value) / 50;
            Bitmap result = Bitmap.createBitmap(w, h - (bottom - top) + grown, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Three copies: the rows above the band as they are, the band scaled to grown rows,
            // and the rows below shifted down by the growth.
            canvas.drawBitmap(base, new Rect(0, 0, w, top), new Rect(0, 0, w, top), paint);
            canvas.drawBitmap(base, new Rect(0, top, w, bottom), new Rect(0, top, w, top + grown), paint);
            canvas.drawBitmap(base, new Rect(0, bottom, w, h), new Rect(0, top + grown, w, result.getHeight()), paint);
            // The previous preview is let go only once the new one exists, so an OutOfMemoryError
            // leaves the old preview shown.
            BitmapUtils.recycle(preview);
            preview = result;
            invalidate();
        } catch (OutOfMemoryError e) {
            // When memory runs out nothing changes here; the callback is told, if one is set.
            if (sliderCallback != null) {
                sliderCallback.onError();
            }
        }
    }

    /**
     * The slider was let go: its stretch becomes the picture to work on, the band covers the
     * stretched part, and the slider goes back to 0 (after the slider has handled the release).
     */
    public void resstProcessImage() {
        if (preview != null) {
            // The band edges are worked out against the old base before preview replaces it. With
            // the numbers above, top stays 300 and grownBottom = 1200 − (900 − 600) = 900, so the
            // band becomes 0.25 to 0.75 of the new 1200 rows.
            int oldHeight = base.getHeight();
            int top = Math.round(bandTop * oldHeight);
            int grownBottom = preview.getHeight() - (oldHeight - Math.round(bandBottom * oldHeight));
            if (base != original) {
                BitmapUtils.recycle(base);
            }
            // preview is handed over, not copied, so it is cleared to keep it from being recycled
            // twice.
            base = preview;
            preview = null;
            bandTop = top / (float) base.getHeight();
            bandBottom = grownBottom / (float) base.getHeight();
            resetMesh();
            invalidate();
        }
        // Posted even when there was no preview, so the slider is reset on every release.
        post(new Runnable() {
            @Override
            public void run() {
                if (sliderCallback != null) {
                    sliderCallback.resetSlider();
                }
            }
        });
    }

    /** The picture with every change, as a new bitmap (the original itself when nothing changed). */
    public Bitmap getSaveBitamp() {
        if (preview != null) {
            // A stretch that has not been accepted is returned as a copy, leaving preview for this
            // view to manage.
            return preview.copy(Bitmap.Config.ARGB_8888, false);
        }
        // With no stretch and no push, the caller receives original itself, or null when there is
        // no picture.
        if (base == null || (base == original && !meshMoved())) {
            return base;
        }
        // Otherwise the result is a fresh bitmap with the pushes drawn in; base is left as it is.
        return renderMesh();
    }

    /** Lets go of the view's own bitmaps (not the original): nothing is drawn after this. */
    public void recycleImage() {
        // The fields are cleared at once, so onDraw and onTouchEvent stop at their null checks;
        // the bitmaps are recycled on a later pass of the UI queue. original is only dropped,
        // never recycled.
        final Bitmap oldBase = base == original ? null : base;
        final Bitmap oldPreview = preview;
        base = null;
        preview = null;
        original = null;
        post(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.recycle(oldBase);
                BitmapUtils.recycle(oldPreview);
            }
        });
    }

    void resetMesh() {
        if (base == null) {
            verts = null;
            return;
        }
        // drawBitmapMesh with MESH × MESH cells reads (MESH + 1)² points, so the arrays hold
        // exactly that many x,y pairs.
        gridVerts = new float[(MESH + 1) * (MESH + 1) * 2];
        for (int y = 0, i = 0; y <= MESH; y++) {
            for (int x = 0; x <= MESH; x++, i += 2) {
                // The points are evenly spaced: a 480-pixel-wide base gives x = 0, 20, 40 … 480.
                gridVerts[i] = base.getWidth() * x / (float) MESH;
                gridVerts[i + 1] = base.getHeight() * y / (float) MESH;
            }
        }
        // verts is a copy, so pushes never move gridVerts.
        verts = gridVerts.clone();
    }

    boolean meshMoved() {
        // Compares every coordinate exactly; the result is false when there is no mesh.
        return verts != null && !java.util.Arrays.equals(verts, gridVerts);
    }

    Bitmap renderMesh() {
        // Same size as base; the pushed picture is made by warping base over the moved mesh
        // points.
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmapMesh(base, MESH, MESH, verts, 0, null, 0, paint);
        return result;
    }

    /** Bakes the pushes into base, so a stretch works on what the user sees. */
    void flattenMesh() {
        // With no push nothing happens, so base stays the same object.
        if (meshMoved()) {
            Bitmap flat = renderMesh();
            if (base != original) {
                BitmapUtils.recycle(base);
            }
            base = flat;
            // The baked bitmap is the new rest state, so the mesh goes back to an unmoved grid.
            resetMesh();
        }
    }

    Bitmap shown() {
        // During compare the original is shown; otherwise a pending stretch comes before base.
        return showPre ? original : preview != null ? preview : base;
    }

    void updateMatrix(Bitmap bitmap) {
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        viewRect.set(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio and centres the picture, which can leave empty bars on two
        // sides.
        toView.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
        // Rebuilt on every draw and touch, because the shown bitmap's size changes with each
        // stretch.
        toView.invert(toImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = shown();
        // There is nothing to draw before a picture is set, after recycleImage, or before layout.
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0) {
            return;
        }
        updateMatrix(bitmap);
        canvas.save();
        canvas.concat(toView);
        // The mesh applies only to base; original and preview are drawn flat.
        if (bitmap == base && !showPre && meshMoved()) {
            canvas.drawBitmapMesh(base, MESH, MESH, verts, 0, null, 0, paint);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        canvas.restore();
        // The band is drawn in view pixels after restore, so the line width does not scale with
        // the picture.
        if (mode == MODE_STRETCH && !showPre) {
            float[] band = bandInView(bitmap);
            // A tinted fill goes over the band first (linePaint keeps its default fill style),
            // then the two white edge lines are drawn over it.
            linePaint.setColor(0x3300B0FF);
            canvas.drawRect(band[0], band[1], band[2], band[3], linePaint);
            linePaint.setColor(Color.WHITE);
            canvas.drawLine(band[0], band[1], band[2], band[1], linePaint);
            canvas.drawLine(band[0], band[3], band[2], band[3], linePaint);
        }
    }

    /** left, top, right, bottom of the band on screen. */
    float[] bandInView(Bitmap bitmap) {
        // Band fractions refer to base, so while preview is shown they are recomputed for its
        // grown band, the same way resstProcessImage does on release.
        float top = bandTop, bottom = bandBottom;
        if (bitmap == preview) {
            int h = base.getHeight();
            top = Math.round(bandTop * h) / (float) preview.getHeight();
            bottom = (preview.getHeight() - (h - Math.round(bandBottom * h))) / (float) preview.getHeight();
        }
        float[] band = {0, top * bitmap.getHeight(), bitmap.getWidth(), bottom * bitmap.getHeight()};
        // Mapped through the toView that updateMatrix set for this bitmap just before.
        toView.mapPoints(band);
        return band;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false drops the gesture when there is no picture, during compare, while an
        // unaccepted stretch exists, or before layout.
        if (base == null || showPre || preview != null || getWidth() == 0) {
            return false;
        }
        // Touches always map to base's pixels, because the mesh and the band refer to base.
        updateMatrix(base);
        float[] p = {event.getX(), event.getY()};
        toImage.mapPoints(p);
        int action = event.getActionMasked();
        if (mode == MODE_STRETCH) {
            // Finger height as a fraction of base, clamped to 0..1, so a drag above or below the
            // picture pins the line at its edge.
            float y = Math.max(0, Math.min(1, p[1] / base.getHeight()));
            if (action == MotionEvent.ACTION_DOWN) {
                // The nearer line is taken; at equal distance the bottom line is taken.
                dragLine = Math.abs(y - bandTop) < Math.abs(y - bandBottom) ? 0 : 1;
            }
            if (dragLine == 0) {
                // Each line stops MIN_BAND short of the other: with bandBottom at 0.4, the top
                // cannot go lower than 0.35.
                bandTop = Math.min(y, bandBottom - MIN_BAND);
            } else {
                bandBottom = Math.max(y, bandTop + MIN_BAND);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            lastX = p[0];
            lastY = p[1];
            // Restore acts on the touched point even without a move; push needs a move to have a
            // direction.
            if (mode == MODE_RESTORE) {
                brush(p[0], p[1], 0, 0);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The move since the last event is the push; lastX and lastY are updated afterwards,
            // because a push is centred on the previous point.
            brush(p[0], p[1], p[0] - lastX, p[1] - lastY);
            lastX = p[0];
            lastY = p[1];
        } else if (action == MotionEvent.ACTION_UP && sliderCallback != null) {
            sliderCallback.enableSlider();
        }
        invalidate();
        // Returning true claims the gesture, so its moves and its lift arrive here.
        return true;
    }

    /**
     * Push: moves the mesh points near the last finger position along with the finger, most at
     * the middle of the brush. Restore: pulls the points near the finger back to where they were.
     */
    void brush(float x, float y, float dx, float dy) {
        // The brush radius is a quarter of base's shorter side, 200 pixels for an 800 × 1200 base.
        float radius = Math.min(base.getWidth(), base.getHeight()) / 4f;
        float cx = mode == MODE_BUDGE ? lastX : x;
        float cy = mode == MODE_BUDGE ? lastY : y;
        for (int i = 0; i < verts.length; i += 2) {
            float ddx = verts[i] - cx, ddy = verts[i + 1] - cy;
            // Squared distance in units of the radius; points at or beyond the radius are skipped.
            float d2 = (ddx * ddx + ddy * ddy) / (radius * radius);
            if (d2 >= 1) {
                continue;
            }
            // Falloff: the weight is 1 at the centre, (1 − 0.25)² = 0.5625 at half the radius, and
            // 0 at the edge.
            float weight = (1 - d2) * (1 - d2);
            if (mode == MODE_BUDGE) {
                verts[i] += dx * weight;
                verts[i + 1] += dy * weight;
            } else {
                // Restore moves each point that fraction of the way back to its grid position, so
                // a point at the centre lands on it.
                verts[i] += (gridVerts[i] - verts[i]) * weight;
                verts[i + 1] += (gridVerts[i + 1] - verts[i + 1]) * weight;
            }
        }
    }
}
