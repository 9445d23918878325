/*
 * Lazily creates one shared holder whose FileCache is built from the application context with the
 * name videosticker. getInstance is not synchronized.
 */
package unnamed;

import com.calmedex.application.CalmedexApplication;

public class VideoStickerCacheHolder {
    private static VideoStickerCacheHolder instance = null;
    public FileCache cache = null;

    static public VideoStickerCacheHolder getInstance() {
        if (instance == null) {
            instance = new VideoStickerCacheHolder();
        }

        return instance;
    }

    public VideoStickerCacheHolder() {
    	if (cache == null) {
    		cache = new FileCache(CalmedexApplication.getInstance().getApplicationContext(), "videosticker");
    	}
    }
}
