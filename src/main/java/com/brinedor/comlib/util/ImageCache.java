package com.brinedor.comlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ImageCacheConfig;

/**
 * The pictures a thumbnail loader has made: the latest in memory (a share of the app's memory),
 * and, when the config asks for it, all of them as files in the cache folder it names.
 */
public class ImageCache {
    public static final String DEFAULT_CACHE_DIR = "thumbs";
    private final ImageCacheConfig config;
    private final LruCache<String, Bitmap> memoryCache;

    public ImageCache(ImageCacheConfig config) {
        this.config = config;
        memoryCache = new LruCache<String, Bitmap>(Math.max(1, config.memCacheSizeKb)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public Bitmap getFromMemory(String key) {
        return memoryCache.get(key);
    }

    /** Reads the file; call it off the main thread. */
    public Bitmap getFromDisk(String key) {
        Bitmap bitmap = config.diskCacheEnabled ? BitmapFactory.decodeFile(file(key).getPath()) : null;
        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    public void put(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
        if (config.diskCacheEnabled) {
            File file = file(key);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(config.compressFormat, 90, out);
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        return new File(config.diskCacheDir, String.format("%08x%04x", key.hashCode(), key.length() & 0xffff));
    }
}
