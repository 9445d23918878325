/*
 * Mutable integer x and y, settable directly or through the setters.
 */
package unnamed;

/** A point in picture pixels, as the engine takes it. */
public class FacePoint {
    public int x;
    public int y;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
