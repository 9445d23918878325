/*
 * Subclasses route each touch by gestureInProgress: onPointerAction decides when a gesture starts,
 * onPointerMoveOrEnd follows it, and both can call updateStateByEvent to refresh the shared
 * snapshot. updateStateByEvent needs prevEvent to be set already. resetGesture releases both
 * stored events and goes back to the idle route.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base of the two-finger detectors: a touch event goes to onPointerAction until a gesture is in
 * progress, then to onPointerMoveOrEnd. It keeps the previous and the current event's finger
 * vector (second finger minus first), their pressures and the time between them.
 */
public abstract class GestureDetectorBase {
    protected final Context context;
    protected boolean gestureInProgress;
    /**
     * Copies taken from the MotionEvent pool and owned here; resetGesture recycles them and sets
     * them to null.
     */
    protected MotionEvent prevEvent;
    protected MotionEvent currEvent;
    protected long timeDelta;
    protected float prevPressure, currPressure;
    protected float prevDiffX, prevDiffY, currDiffX, currDiffY;
    /**
     * The edge slop in pixels from the device configuration, read once at construction.
     */
    private final float edgeSlop;

    protected GestureDetectorBase(Context context) {
        this.context = context;
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (gestureInProgress) {
            onPointerMoveOrEnd(event.getActionMasked(), event);
        } else {
            onPointerAction(event.getActionMasked(), event);
        }
        // Every event is consumed, whether or not a gesture is being tracked.
        return true;
    }

    protected abstract void onPointerAction(int action, MotionEvent event);

    protected abstract void onPointerMoveOrEnd(int action, MotionEvent event);

    protected void updateStateByEvent(MotionEvent event) {
        if (currEvent != null) {
            // The old copy goes back to the pool before a new one replaces it; otherwise it would
            // never be recycled.
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);
        // Precondition: prevEvent is non-null here, or this throws. timeDelta is in milliseconds.
        timeDelta = event.getEventTime() - prevEvent.getEventTime();
        prevPressure = prevEvent.getPressure(prevEvent.getActionIndex());
        currPressure = event.getPressure(event.getActionIndex());
        // With a single pointer the old vector is kept, not cleared. For example, fingers at
        // (100,200) and (300,250) give a diff of (200,50).
        if (prevEvent.getPointerCount() > 1) {
            prevDiffX = prevEvent.getX(1) - prevEvent.getX(0);
            prevDiffY = prevEvent.getY(1) - prevEvent.getY(0);
        }
        if (event.getPointerCount() > 1) {
            currDiffX = event.getX(1) - event.getX(0);
            currDiffY = event.getY(1) - event.getY(0);
        }
    }

    /** True while a finger is within the screen's edge slop, where its place can't be trusted. */
    protected boolean isSloppyGesture(MotionEvent event) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Raw minus view coordinates gives the view's offset on screen; it is added to each
        // pointer to move it into screen space.
        float offsetX = event.getRawX() - event.getX(), offsetY = event.getRawY() - event.getY();
        // Only the first two pointers are checked. With an edge slop of 24 on a 1080-px-wide
        // screen, x=10 or x=1070 counts as sloppy.
        for (int i = 0; i < Math.min(2, event.getPointerCount()); i++) {
            float x = event.getX(i) + offsetX, y = event.getY(i) + offsetY;
            if (x < edgeSlop || y < edgeSlop || x > metrics.widthPixels - edgeSlop || y > metrics.heightPixels - edgeSlop) {
                return true;
            }
        }
        return false;
    }

    protected void resetGesture() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        gestureInProgress = false;
    }
}
