/*
 * Detects a two-finger rotation on top of GestureDetectorBase, which holds the event snapshots,
 * pressure and finger-vector fields. A second finger going down starts a candidate gesture. While
 * isSloppyGesture holds, tracking stays true and the listener is not told. Once the gesture is no
 * longer sloppy, onGestureBegin decides whether it is in progress. Moves then report changes;
 * cancel or pointer-up ends the gesture and resets state.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class TwoFingerRotationDetector extends GestureDetectorBase {
    private final GestureListener2 listener;
    /**
     * True while the current gesture is still sloppy and has not yet been reported to the listener
     * as begun.
     */
    private boolean tracking;

    public TwoFingerRotationDetector(Context context, GestureListener2 listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onPointerAction(int action, MotionEvent event) {
        switch (action) {
            // ACTION_MOVE: a sloppy gesture is rechecked on each move and begins as soon as it is
            // no longer sloppy.
            case 2:
                if (this.tracking) {
                    this.tracking = isSloppyGesture(event);
                    if (!this.tracking) {
                        this.gestureInProgress = this.listener.onGestureBegin(this);
                        return;
                    }
                    return;
                }
                return;
            // ACTION_POINTER_DOWN: discards any earlier gesture and snapshots this event as the
            // baseline for later changes.
            case 5:
                resetGesture();
                this.prevEvent = MotionEvent.obtain(event);
                this.timeDelta = 0;
                updateStateByEvent(event);
                this.tracking = isSloppyGesture(event);
                if (!this.tracking) {
                    this.gestureInProgress = this.listener.onGestureBegin(this);
                    return;
                }
                return;
            case 6:
                if (!this.tracking) {
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onPointerMoveOrEnd(int action, MotionEvent event) {
        switch (action) {
            case 2:
                updateStateByEvent(event);
                // A change is reported only if pressure stays above 67% of the previous sample:
                // 0.5/0.8 = 0.625 is skipped. The baseline advances only when the listener returns
                // true, so rejected moves keep measuring against the older snapshot.
                if (this.currPressure / this.prevPressure > 0.67f && this.listener.onGestureChange(this)) {
                    this.prevEvent.recycle();
                    this.prevEvent = MotionEvent.obtain(event);
                    return;
                }
                return;
            // ACTION_CANCEL, and ACTION_POINTER_UP below, tell the listener the gesture ended only
            // if it had begun; state is reset either way.
            case 3:
                if (!this.tracking) {
                    this.listener.onGestureEnd(this);
                }
                resetGesture();
                return;
            case 6:
                updateStateByEvent(event);
                if (!this.tracking) {
                    this.listener.onGestureEnd(this);
                }
                resetGesture();
                return;
            default:
                return;
        }
    }

    @Override
    protected void resetGesture() {
        super.resetGesture();
        this.tracking = false;
    }

    // Angle between the two finger vectors, in degrees
    public float getRotationAngle() {
        // Subtracts the current vector's angle from the previous one's and converts radians to
        // degrees, giving a value between -360 and 360. A previous vector (1,0) and current vector
        // (0,1) give 0 - 90 = -90.
        return (float) ((180.0d * (Math.atan2((double) this.prevDiffY, (double) this.prevDiffX) - Math.atan2((double) this.currDiffY, (double) this.currDiffX))) / 3.141592653589793d);
    }
}
