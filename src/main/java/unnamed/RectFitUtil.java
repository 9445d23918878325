package unnamed;

import android.graphics.Rect;

/**
 * Fits a picture's size into a frame.
 */
public class RectFitUtil {

    /** The largest rect of the image's shape inside the frame, centred in it. */
    public static Rect fitInside(Rect frame, Rect image) {
        float scale = Math.min(frame.width() / (float) image.width(), frame.height() / (float) image.height());
        int w = Math.round(image.width() * scale);
        int h = Math.round(image.height() * scale);
        int left = frame.left + (frame.width() - w) / 2;
        int top = frame.top + (frame.height() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
