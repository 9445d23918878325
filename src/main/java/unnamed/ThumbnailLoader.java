/*
 * load checks an 8 MB memory cache first and answers at once on a hit; on a miss it queues an
 * ImageLoadTask on one background thread, so pictures load one after another, and each result
 * returns through the handler to the callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the secret album's pictures off the UI thread (ImageLoadTask), keeps them in a memory
 * cache and hands each to the callback on the UI thread (BitmapMessageHandler).
 */
public class ThumbnailLoader {
    final BitmapCallback callback;
    final Handler handler = new BitmapMessageHandler(this);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The limit is in bytes because sizeOf counts each bitmap's byte count, e.g. it holds eight
     * 1024x256 ARGB_8888 bitmaps of 1 MB each.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public ThumbnailLoader(BitmapCallback callback) {
        this.callback = callback;
    }

    public void load(String path, View view, boolean useThumbnail) {
        // Thumbnail and full loads of one path get separate keys, e.g. "a.jpg#thumb" and "a.jpg",
        // so neither replaces the other.
        String key = path + (useThumbnail ? "#thumb" : "");
        Bitmap cached = cache.get(key);
        if (cached != null) {
            // A hit calls the callback directly on the caller's thread, not through the handler.
            callback.onBitmapReady(cached, path, view);
        } else {
            executor.execute(new ImageLoadTask(this, useThumbnail, path, key, view));
        }
    }

    void addBitmapToCache(String key, Bitmap bitmap) {
        // Null results are not cached, so a later load of that key tries again.
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    /**
     * Decodes through the secret file manager, which is given width and height as the wanted size.
     */
    static Bitmap loadThumbnail(ThumbnailLoader loader, String path, int width, int height) {
        return SecretFileManager.getInstance().decodeBitmap(path, width, height);
    }
}
