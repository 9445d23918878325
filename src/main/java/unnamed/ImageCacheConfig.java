package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * How an image loader caches: its disk folder (under the app's cache), whether it uses it, the
 * format it writes there and the share of the memory it keeps pictures in.
 */
public class ImageCacheConfig {
    public final File diskCacheDir;
    public boolean useDiskCache;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int memoryCacheSize = 1024 * 1024;

    public ImageCacheConfig(Context context, String dirName) {
        diskCacheDir = new File(context.getCacheDir(), dirName);
    }

    public void setMemoryCachePercent(float percent) {
        memoryCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
    }
}
