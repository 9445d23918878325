/*
 * Scales a content rect evenly to fit inside bounds and centres it there.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Rectangle fitting for previews.
 */
public class RectFitUtil {
    /** The largest rect of the content's shape inside the bounds, centred in them. */
    public static Rect fitRect(Rect bounds, Rect content) {
        // The smaller ratio keeps both sides inside. Bounds of 1000x800 and content of 400x300
        // give min(2.5, 2.67) = 2.5, so the result is 1000x750.
        float scale = Math.min(bounds.width() / (float) content.width(), bounds.height() / (float) content.height());
        int width = Math.round(content.width() * scale);
        int height = Math.round(content.height() * scale);
        // Leftover space is split evenly. In that example top = 0 + (800 - 750) / 2 = 25 and left
        // stays 0; integer division drops any odd pixel.
        int left = bounds.left + (bounds.width() - width) / 2;
        int top = bounds.top + (bounds.height() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
