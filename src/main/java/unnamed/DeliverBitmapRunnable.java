/*
 * Carries one loaded bitmap and its requested path to the main thread, where BitmapLoader posts
 * it, and passes both to the callback if one was given.
 */
package unnamed;

import android.graphics.Bitmap;

class DeliverBitmapRunnable implements Runnable {
	final  Bitmap bitmap;
	final  String path;
	final  BitmapLoader loader;
	final  BitmapCallback2 callback;
	
	DeliverBitmapRunnable(BitmapLoader loader, BitmapCallback2 callback, Bitmap bitmap, String path) {
		this.loader = loader;
		this.callback = callback;
		this.bitmap = bitmap;
		this.path   = path;
	}
	
	@Override
	public void run() {
		if (callback != null) {
			callback.onBitmapReady(bitmap, path);	
		}
	}
}
