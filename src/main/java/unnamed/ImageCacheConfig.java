package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * How an ImageCache keeps pictures: its folder in the app's cache, whether it writes them there
 * and in which format, and how much memory it holds.
 */
public class ImageCacheConfig {
    public final File diskCacheDir;
    public boolean diskCacheEnabled;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int memCacheSizeKb = 1024;

    public ImageCacheConfig(Context context, String dirName) {
        diskCacheDir = new File(context.getCacheDir(), dirName);
    }

    /** The memory part's size, as a share of the memory the app may use (0.05 is 5%). */
    public void setMemCacheSizePercent(float percent) {
        memCacheSizeKb = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }
}
