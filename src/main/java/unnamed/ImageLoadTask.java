/*
 * Worker runnable that decodes one image, caches the bitmap under its key, then sends the path,
 * bitmap and view in a message through the loader's handler. Thumbnails are decoded at 120 by 120.
 * Full images are decoded with a square bound chosen from the device type and from total memory
 * divided by 1024*1024.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.calmedex.application.CalmedexApplication;

import java.util.HashMap;

class ImageLoadTask implements Runnable{
	
	final View view;
	final String path;
    final boolean useThumbnail;
	final String key;
	final ThumbnailLoader loader;
	
	ImageLoadTask(ThumbnailLoader loader, boolean useThumbnail, String path, String key, View view){
		this.loader = loader;
        this.useThumbnail = useThumbnail;
		this.path = path;
		this.key = key;
		this.view = view;
	}

	@Override
	public void run() {
		Bitmap bitmap ;
        if (useThumbnail) {
            bitmap = ThumbnailLoader.loadThumbnail(loader, path, 120, 120);
        }
        else {
            int memSize = (int) (DeviceUtil.getTotalMemory(CalmedexApplication.appContext)/(1024*1024));
            int maxSize = 300;
            // Device type 1 gets 640 when memory is 300 or more, otherwise 300. Other types get
            // 800 below 900, 960 below 1200, and 1280 above that; for example, 1000 gives 960.
            if (DeviceUtil.getDeviceType() == 1) {
                if (memSize >= 300) {
                    if (memSize < 600) {
                        maxSize = 640;
                    }
                    else {
                        maxSize = 640;
                    }
                }
                else {
                    maxSize = 300;
                }
            }
            else {
                if (memSize < 900) {
                    maxSize = 800;	
                }
                else if (memSize < 1200) {
                    maxSize = 960;	
                }
                else {
                    maxSize = 1280;	
                }
            }
            
    		bitmap = BitmapUtils.decodeBitmap(path, maxSize, maxSize, true);         
        }

		loader.addBitmapToCache(key, bitmap);
		
		// The map keys must match what BitmapMessageHandler reads.
		Message m = loader.handler.obtainMessage();
		HashMap<String,Object> result = new HashMap<String,Object>();
		result.put("path", path);
		result.put("bitmap", bitmap);
		result.put("View", view);
		m.obj = result;
		loader.handler.sendMessage(m);				
	}	
}
