/*
 * Loads bitmaps in the background on a fixed pool of worker threads. Each request becomes a
 * LoadBitmapThread, which tries the soft-reference memory cache, then the disk cache, then assets
 * or a local file, and finally the network. Results come back through deliverResult, which runs
 * the callback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {
	
	/**
	 * At most 12 loads run at once; further submissions wait in the executor's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(12);

	private Context context = null;
	
	BitmapDiskCache diskCache = null;
	
	/**
	 * Soft references let the runtime reclaim cached bitmaps under memory pressure; a cleared
	 * entry is then treated as a miss.
	 */
	public Map<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
	
	public BitmapLoader(Context context) {
		diskCache = new BitmapDiskCache(context, "youmakeup_root");
		this.context = context;
	}
	
	/**
	 * Posts the delivery to the main looper, so the callback always runs on the UI thread,
	 * whichever worker produced the bitmap.
	 */
	final
	void deliverResult(Bitmap bitmap, String path, BitmapCallback2 callback) {
		Runnable runnable = new DeliverBitmapRunnable(this, callback, bitmap, path);
		new Handler(context.getMainLooper()).post(runnable);
	}
	
	public void submitLoad(String path, BitmapCallback2 callback){
		// key used for the memory and disk caches
		String cacheKey = KeyUtil.toCacheKey(path);
		executor.submit(new LoadBitmapThread(this, cacheKey, path, callback));
	}
	
	public byte[] readStream(InputStream stream) throws IOException  
	{  
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();  
	    byte[] buffer = new byte[1024];  
	    int len = 0;  
	    while ((len = stream.read(buffer)) != -1)   
	    {  
	      bos.write(buffer, 0, len);  
	    }  
	    byte[] data = bos.toByteArray();  
	    return data;
	}  
}
