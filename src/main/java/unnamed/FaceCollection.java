/*
 * A plain list of detected faces; getCount is size() under another name.
 */
package unnamed;

import java.util.ArrayList;

/** The faces found in a picture, in the engine's order. */
public class FaceCollection extends ArrayList<FaceDetectResult> {
    public int getCount() {
        return size();
    }
}
