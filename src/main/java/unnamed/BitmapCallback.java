/*
 * Callback that receives a decoded bitmap with its source path and target view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public interface BitmapCallback {
	public void onBitmapReady(Bitmap bitmap,String path,View view);
}
