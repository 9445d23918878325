/*
 * Runs one bitmap request on a BitmapLoader worker and stops at the first source that yields a
 * bitmap. The sources, in order, are the loader's memory cache, its disk cache under the cache
 * key, the app assets or a local file, and finally the path opened as a URL. Only a network
 * download is written back to the disk and memory caches. If every source fails, the callback is
 * never called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.crashlytics.android.Crashlytics;
import com.calmedex.application.CalmedexApplication;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;

/**
 * BitmapLoader submits this to its executor, which calls run on a pool thread.
 */
class LoadBitmapThread extends Thread {
	final String path;
	final String cacheKey;
	final BitmapLoader loader;
	final BitmapCallback2 callback;
	
	LoadBitmapThread(BitmapLoader loader, String cacheKey, String path, BitmapCallback2 callback){
		super();
		this.loader = loader;
		this.cacheKey = cacheKey;
		this.path = path;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try {
			SoftReference<Bitmap> ref = loader.memoryCache.get(cacheKey);
			if (ref != null && ref.get() != null) {
				Bitmap bitmap = ref.get();
				loader.deliverResult(bitmap, path, callback);
				return;
			}
		} catch(Throwable t) {
			t.printStackTrace();
		}
		
		try {
			Bitmap bitmap = loader.diskCache.loadBitmap(cacheKey);
			if (bitmap != null) {
				loader.deliverResult(bitmap, path, callback);
				return;
			}
		} catch(Throwable t) {
			t.printStackTrace();
		}
		
		// Paths containing "assets" are opened from the app assets after dropping the first 7
		// characters, the length of "assets/"; for example, assets/stickers/a.png opens
		// stickers/a.png.
		if (path.contains("assets")) {
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(CalmedexApplication.appContext.getAssets().open(
						path.substring("assets/".length())));
				if (bitmap != null) {
					loader.deliverResult(bitmap, path, callback);
					return;
				}			
			}catch(Throwable t) {
				
			}
		} else {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				if (bitmap != null) {
					loader.deliverResult(bitmap, path, callback);
					return;
				}			
			}catch(Throwable t) {
				
			}
		}
		
		InputStream inputStream = null;
		try {
			// Decoding failures above are swallowed, so anything not yet found ends up here; if
			// the path is not a valid URL, new URL throws and the error is logged.
			URL url = new URL(path);
			URLConnection connection = url.openConnection();
    		// Sets a 5000 ms connect timeout; no read timeout is set.
    		connection.setConnectTimeout(5000);
    		connection.connect();
        	inputStream = connection.getInputStream();
        	byte[] data = loader.readStream(inputStream);
        	Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        	if (bitmap != null) {
        		loader.diskCache.saveBitmap(cacheKey, bitmap);
        		loader.memoryCache.put(cacheKey, new SoftReference<Bitmap>(bitmap));
        		loader.deliverResult(bitmap, path, callback);
        	}
		}catch(Throwable t){
			Crashlytics.logException(t);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Throwable t) {
					
				}
			}
		}
	}
}
