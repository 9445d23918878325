/*
 * Receives a finished bitmap, such as one with a border drawn on it.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapReadyCallback {
    void onBitmapReady(Bitmap bitmap);
}
