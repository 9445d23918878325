/*
 * Stand-in for the maker's GIF library (outside code that can't be had): one frame and how long
 * it shows, in ms.
 */
package unnamed;

import android.graphics.Bitmap;

public class GifFrame {
    public final Bitmap image;
    public final long delay;

    public GifFrame(Bitmap image, long delay) {
        this.image = image;
        this.delay = delay;
    }
}
