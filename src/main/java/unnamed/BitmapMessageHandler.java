/*
 * Handler that unpacks a loaded-bitmap message and passes the bitmap, path and view to the
 * ThumbnailLoader's callback. The loader is held weakly, so once it has been collected, messages
 * are dropped; messages with no payload, view or bitmap are dropped too.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class BitmapMessageHandler extends Handler{
	
	private WeakReference<ThumbnailLoader> ownerRef;
	
	public BitmapMessageHandler( ThumbnailLoader owner) {
		this.ownerRef = new WeakReference<ThumbnailLoader> (owner);
	}

	@Override
	public void handleMessage(Message msg) {
		
		ThumbnailLoader owner = ownerRef.get();
		if (msg != null && msg.obj != null) {
			
			@SuppressWarnings("unchecked")
			HashMap<String,Object> result = (HashMap<String, Object>) msg.obj;
			// These keys must match the ones ImageLoadTask puts in the map.
			View view = (View) result.get("View");
			Bitmap bitmap = (Bitmap) result.get("bitmap");
			String path = (String) result.get("path");
			
			if (owner != null && view != null && bitmap != null) {			
				owner.callback.onBitmapReady(bitmap, path, view);
			}
		}
	}	
}
