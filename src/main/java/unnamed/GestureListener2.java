/*
 * Each callback receives the detector, so listeners can read its current state.
 */
package unnamed;

/**
 * Told of a two-finger rotation: begin and change answer whether the gesture is taken.
 */
public interface GestureListener2 {
    boolean onGestureBegin(TwoFingerRotationDetector detector);

    boolean onGestureChange(TwoFingerRotationDetector detector);

    void onGestureEnd(TwoFingerRotationDetector detector);
}
