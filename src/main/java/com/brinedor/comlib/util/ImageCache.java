/*
 * Keeps decoded bitmaps in an LruCache bounded by byte size and, when the config turns it on, also
 * as files named from the key. addBitmap fills both. getBitmap tries memory, then disk, and puts a
 * disk hit back into memory. getBitmapFromMemCache never touches disk.
 */
package com.brinedor.comlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ImageCacheConfig;

/**
 * The image workers' cache of loaded pictures: in memory (a share of the app's memory), and as
 * files in the config's folder when its disk cache is on.
 */
public class ImageCache {
    /** The folder (under the app's cache) of the lists' thumbnails. */
    public static final String DEFAULT_CACHE_DIR = "thumbs";
    private final ImageCacheConfig config;
    private final LruCache<String, Bitmap> memoryCache;

    public ImageCache(ImageCacheConfig config) {
        this.config = config;
        memoryCache = new LruCache<String, Bitmap>(config.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes are in bytes, so memCacheSize is a byte budget: a 100×100 ARGB_8888 bitmap
                // counts 40,000.
                return value.getByteCount();
            }
        };
    }

    private File file(String key) {
        // The file name is the hex of the key's hash: key "a" hashes to 97, giving "61", and a
        // hash of -1 gives "ffffffff".
        return new File(config.diskCacheDir, Integer.toHexString(key.hashCode()));
    }

    /** The picture kept in memory under the key, or null: quick enough for the UI thread. */
    public Bitmap getBitmapFromMemCache(String key) {
        return memoryCache.get(key);
    }

    /** The picture kept under the key, in memory or else on disk (a file read: not for the UI thread), or null. */
    public Bitmap getBitmap(String key) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null && config.diskCacheEnabled && file(key).exists()) {
            bitmap = BitmapFactory.decodeFile(file(key).getAbsolutePath());
            if (bitmap != null) {
                // A disk hit is kept in memory, so the next call skips the file read.
                memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    public void addBitmap(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
        if (config.diskCacheEnabled) {
            // The folder is made first, since FileOutputStream fails when its folder is missing.
            config.diskCacheDir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file(key))) {
                bitmap.compress(config.compressFormat, config.compressQuality, out);
            } catch (Exception e) {
                // A failed write leaves no partial file for getBitmap to decode; the memory copy
                // put above stays.
                file(key).delete();
            }
        }
    }
}
