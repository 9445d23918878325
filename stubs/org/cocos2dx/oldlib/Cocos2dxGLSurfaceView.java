/*
 * Stand-in for cocos2d-x's GL surface (org.cocos2dx.oldlib, a game engine whose native library
 * can't be had) with the light pen's native layer on it. It runs engine calls one after another
 * on its own "GLThread", keeps the strokes that touches draw with undo and redo, and tells its
 * listener when they change, as the native layer tells the activity. The engine's light effects
 * are not rebuilt: the picture shows with each stroke as a plain line.
 */
package org.cocos2dx.oldlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike cocos2d-x's view, which is a GLSurfaceView drawing through OpenGL ES, this is a plain
 * View drawn with Canvas in onDraw. Its queueEvent runs jobs in order on one daemon executor
 * thread named GLThread, not on a GL render thread.
 */
public class Cocos2dxGLSurfaceView extends View {
    public interface StrokeListener {
        void onStrokesChanged(boolean canUndo, boolean canRedo);
    }

    static Cocos2dxGLSurfaceView instance;
    final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });
    final List<Path> strokes = new ArrayList<Path>();
    final List<Path> undone = new ArrayList<Path>();
    Path current;
    Bitmap picture;
    StrokeListener listener;
    final Matrix toView = new Matrix();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        instance = this;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    /** Runs runnable on the engine's thread; after the surface has gone there is none. */
    public void queueEvent(Runnable runnable) {
        if (!glThread.isShutdown()) {
            glThread.execute(runnable);
        }
    }

    public void setStrokeListener(StrokeListener listener) {
        this.listener = listener;
    }

    /** The picture to draw on; the engine reads it, never changes or frees it. */
    public void setPicture(Bitmap bitmap) {
        picture = bitmap;
        postInvalidate();
    }

    /** true drops the stroke being drawn: the rest of that touch draws nothing. */
    public void setCancelTouch(boolean cancel) {
        if (cancel) {
            queueEvent(() -> current = null);
        }
    }

    public void undo() {
        move(strokes, undone);
    }

    public void redo() {
        move(undone, strokes);
    }

    public void reset() {
        synchronized (strokes) {
            strokes.clear();
            undone.clear();
        }
        changed();
    }

    /** Lets go of the picture and the strokes. */
    public void release() {
        synchronized (strokes) {
            strokes.clear();
            undone.clear();
            picture = null;
        }
        postInvalidate();
    }

    /** A new bitmap: the picture with the strokes on it. */
    public Bitmap saveImage() {
        synchronized (strokes) {
            Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            for (Path stroke : strokes) {
                canvas.drawPath(stroke, strokePaint());
            }
            return result;
        }
    }

    void move(List<Path> from, List<Path> to) {
        synchronized (strokes) {
            if (from.isEmpty()) {
                return;
            }
            to.add(from.remove(from.size() - 1));
        }
        changed();
    }

    void changed() {
        postInvalidate();
        boolean canUndo, canRedo;
        synchronized (strokes) {
            canUndo = !strokes.isEmpty();
            canRedo = !undone.isEmpty();
        }
        if (listener != null) {
            listener.onStrokesChanged(canUndo, canRedo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        glThread.shutdown();
    }

    Paint strokePaint() {
        paint.setStrokeWidth(Math.max(picture.getWidth(), picture.getHeight()) / 40f);
        return paint;
    }

    boolean updateMatrix() {
        if (picture == null || getWidth() == 0) {
            return false;
        }
        toView.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (strokes) {
            if (!updateMatrix()) {
                return;
            }
            canvas.concat(toView);
            canvas.drawBitmap(picture, 0, 0, null);
            for (Path stroke : strokes) {
                canvas.drawPath(stroke, strokePaint());
            }
        }
    }

    /**
     * cocos2d-x sends every pointer's id and position to the native side, multi-touch included.
     * Here only the first pointer's position is used, mapped into picture coordinates through the
     * inverse of toView. The stroke is then built on the GLThread, and every action other than
     * down, move or up is ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateMatrix()) {
            return false;
        }
        Matrix toPicture = new Matrix();
        toView.invert(toPicture);
        final float[] p = {event.getX(), event.getY()};
        toPicture.mapPoints(p);
        final int action = event.getActionMasked();
        queueEvent(() -> {
            if (action == MotionEvent.ACTION_DOWN) {
                current = new Path();
                current.moveTo(p[0], p[1]);
            } else if (current != null && action == MotionEvent.ACTION_MOVE) {
                current.lineTo(p[0], p[1]);
            } else if (current != null && action == MotionEvent.ACTION_UP) {
                current.lineTo(p[0], p[1]);
                synchronized (strokes) {
                    strokes.add(current);
                    undone.clear();
                }
                current = null;
                changed();
            }
        });
        return true;
    }
}
