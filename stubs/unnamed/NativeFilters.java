package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the native filter calls of the "fotobeautyengine" library, which can't be had: the
 * filters are not rebuilt and the picture is left as it is.
 */
public class NativeFilters {
    public static void applyFilter(Bitmap bitmap, float intensity) {
    }

    public static void applyFilterMode(Bitmap bitmap, int mode, float intensity) {
    }
}
