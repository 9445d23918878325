/*
 * Keeps a reference to the picture-pixel result and recomputes the view copy from it on each
 * setScale call.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

/** A face's box and key points scaled from picture pixels to a view's. */
public class FaceKeyPointSet {
    final FaceDetectResult result;
    public final RectF face = new RectF();
    public final PointF[] points = {new PointF(), new PointF(), new PointF()};

    public FaceKeyPointSet(FaceDetectResult result) {
        this.result = result;
        setScale(1f);
    }

    /**
     * Scales from the untouched result every time, so calls do not compound. A left eye at (200,
     * 100) with scale 0.5 gives (100, 50), and a later scale of 2 gives (400, 200).
     */
    public void setScale(float scale) {
        face.set(result.face.left * scale, result.face.top * scale, result.face.right * scale, result.face.bottom * scale);
        PointF[] from = {result.leftEye, result.rightEye, result.mouth};
        for (int i = 0; i < from.length; i++) {
            points[i].set(from[i].x * scale, from[i].y * scale);
        }
    }
}
