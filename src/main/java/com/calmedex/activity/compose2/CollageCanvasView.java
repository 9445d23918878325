/*
 * Draws a collage from parallel lists of photos, cell rectangles given as fractions of the canvas,
 * and optional angles. One draw routine serves both the screen, with the selected cell outlined,
 * and render, which paints into a new bitmap of any width with no outline. cellInset and
 * photoBorder are scaled by width over 1080, so a saved picture at another width keeps the same
 * proportions. cellAt undoes each cell's rotation to hit-test a touch, and onTouchEvent reports
 * the result when the finger lifts.
 */
package com.calmedex.activity.compose2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A template or free collage: the background (a colour, or a picture stretched or tiled), then
 * each photo cropped into its cell (a rect in fractions of the canvas), turned by its angle,
 * inside a border. The same drawing makes the saved picture. A tap reports the photo under it.
 */
public class CollageCanvasView extends View {
    public interface CellListener {
        void onCellClicked(int index);
    }

    public List<Bitmap> images = new ArrayList<Bitmap>();
    public List<RectF> frames = new ArrayList<RectF>();
    /**
     * May be null or shorter than the photo list; a missing angle counts as 0 degrees.
     */
    public List<Float> rotations;
    public int backgroundColor = 0xFFFFFFFF;
    public Bitmap backgroundImage;
    public boolean tiled;
    /** Space around each cell and photo border, in px of a 1080 wide canvas. */
    public float cellInset;
    public float photoBorder;
    public int photoBorderColor = 0xFFFFFFFF;
    /** Height over width. */
    public float ratio = 1;
    public int selected = -1;
    public CellListener listener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** Tiles the background picture; its shader is made again only when the picture changes. */
    final Paint tilePaint = new Paint();
    private Bitmap tiledImage;
    final Paint outlinePaint = new Paint();

    public CollageCanvasView(Context context) {
        super(context);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(6);
        outlinePaint.setColor(0xFF007AFF);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        // Height follows width times ratio; if that would exceed a bounded height, the width
        // shrinks instead. Example: 1080 by 1000 with ratio 4/3 gives 1440 > 1000, so the width
        // becomes 750 and the height 1000.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED && w * ratio > h) {
            w = (int) (h / ratio);
        }
        setMeasuredDimension(w, (int) (w * ratio));
    }

    public Bitmap render(int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, Math.round(width * ratio), Bitmap.Config.ARGB_8888);
        // Passing -1 keeps the selection outline out of the saved picture.
        draw(new Canvas(bitmap), width, bitmap.getHeight(), -1);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        draw(canvas, getWidth(), getHeight(), selected);
    }

    void draw(Canvas canvas, int w, int h, int highlight) {
        // Converts design px to this canvas: at width 540 a cellInset of 20 is drawn as 10.
        float scale = w / 1080f;
        canvas.drawColor(backgroundColor);
        if (backgroundImage != null && !backgroundImage.isRecycled()) {
            if (tiled) {
                // Compared by reference, so only a different bitmap object rebuilds the shader.
                if (tiledImage != backgroundImage) {
                    tiledImage = backgroundImage;
                    tilePaint.setShader(new BitmapShader(backgroundImage, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
                canvas.drawRect(0, 0, w, h, tilePaint);
            } else {
                canvas.drawBitmap(backgroundImage, null, new Rect(0, 0, w, h), paint);
            }
        }
        // Stops at the shorter of the two lists, so extra frames or extra photos are ignored.
        for (int i = 0; i < frames.size() && i < images.size(); i++) {
            RectF f = frames.get(i);
            RectF cell = new RectF(f.left * w + cellInset * scale, f.top * h + cellInset * scale,
                    f.right * w - cellInset * scale, f.bottom * h - cellInset * scale);
            canvas.save();
            // The rotation about the cell's centre applies to border, photo and outline alike;
            // restore below undoes it before the next cell.
            canvas.rotate(rotation(i), cell.centerX(), cell.centerY());
            if (photoBorder > 0) {
                paint.setColor(photoBorderColor);
                canvas.drawRect(cell, paint);
                cell.inset(photoBorder * scale, photoBorder * scale);
            }
            Bitmap image = images.get(i);
            if (image != null && !image.isRecycled()) {
                // The source rect is a centred crop, so the photo fills the cell without
                // stretching.
                canvas.drawBitmap(image, crop(image, cell), cell, paint);
            }
            if (i == highlight) {
                canvas.drawRect(cell, outlinePaint);
            }
            canvas.restore();
        }
    }

    float rotation(int i) {
        return rotations == null || i >= rotations.size() ? 0 : rotations.get(i);
    }

    /** The middle part of the image with the cell's shape. */
    static Rect crop(Bitmap image, RectF cell) {
        // Compares aspect ratios; the height floor of 1 avoids dividing by zero for a flat cell.
        // Example: a 400 by 300 photo (1.33) in a square cell (1.0) keeps a 300 wide band from x
        // 50 to 350.
        float want = cell.width() / Math.max(1, cell.height()), have = (float) image.getWidth() / image.getHeight();
        if (have > want) {
            int cw = Math.max(1, Math.round(image.getHeight() * want));
            return new Rect((image.getWidth() - cw) / 2, 0, (image.getWidth() + cw) / 2, image.getHeight());
        }
        // Otherwise the photo is relatively taller than the cell and a centred band of rows is
        // kept; both crop sizes are at least 1 px.
        int ch = Math.max(1, Math.round(image.getWidth() / want));
        return new Rect(0, (image.getHeight() - ch) / 2, image.getWidth(), (image.getHeight() + ch) / 2);
    }

    /** The photo under the point (the topmost), or -1. */
    public int cellAt(float x, float y) {
        // Walks from the last cell down, since later cells are drawn on top.
        for (int i = Math.min(frames.size(), images.size()) - 1; i >= 0; i--) {
            RectF f = frames.get(i);
            // Hit-testing uses the cell without inset or border, so a tap in the spacing around a
            // photo still selects it.
            RectF cell = new RectF(f.left * getWidth(), f.top * getHeight(), f.right * getWidth(), f.bottom * getHeight());
            Matrix back = new Matrix();
            // Turning the touch point back by the negative angle lets a plain rectangle test stand
            // in for the turned cell.
            back.setRotate(-rotation(i), cell.centerX(), cell.centerY());
            float[] p = {x, y};
            back.mapPoints(p);
            if (cell.contains(p[0], p[1])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and only the lift reports; a lift outside all cells reports -1.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onCellClicked(cellAt(event.getX(), event.getY()));
        }
        return true;
    }
}
