/*
 * A plain settings object with public fields. The defaults are no disk cache, JPEG at quality 70
 * and 4 MB of memory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * How an image worker's cache keeps pictures: its folder (uniqueName under the app's cache), in
 * files or not and in which format, and how much memory it may take.
 */
public class ImageCacheConfig {
    public final File diskCacheDir;
    public boolean diskCacheEnabled;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int compressQuality = 70;
    /** In bytes. */
    public int memCacheSize = 4 * 1024 * 1024;

    public ImageCacheConfig(Context context, String uniqueName) {
        // The folder is only named here; nothing is created on disk.
        diskCacheDir = new File(context.getCacheDir(), uniqueName);
    }

    /** The memory cache's size as a share (0.01 to 0.8) of the memory the app may use. */
    public void setMemCacheSizePercent(float percent) {
        // Clamped first. A percent of 0.25 with 256 MB of max memory gives 64 MB; 0.9 is cut to
        // 0.8, and 0 is raised to 0.01.
        memCacheSize = Math.round(Math.max(0.01f, Math.min(0.8f, percent)) * Runtime.getRuntime().maxMemory());
    }
}
