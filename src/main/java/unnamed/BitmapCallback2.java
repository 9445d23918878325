/*
 * Callback that receives a decoded bitmap together with the path it was requested for.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback2 {
	void onBitmapReady(Bitmap bitmap, String path);
}
