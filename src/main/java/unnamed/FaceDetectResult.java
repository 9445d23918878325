/*
 * Holds one face's box and three key points in final but mutable objects.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

/** One face found in a picture: its box and key points, in picture pixels. */
public class FaceDetectResult {
    public final RectF face = new RectF();
    public final PointF leftEye = new PointF();
    public final PointF rightEye = new PointF();
    public final PointF mouth = new PointF();

    /**
     * Copies the other result's values into this result's own objects, so later changes to other
     * don't reach this one.
     */
    public void set(FaceDetectResult other) {
        face.set(other.face);
        leftEye.set(other.leftEye);
        rightEye.set(other.rightEye);
        mouth.set(other.mouth);
    }
}
