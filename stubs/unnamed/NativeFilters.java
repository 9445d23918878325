/*
 * Stand-in for the native image engine's filters ("fotobeautyengine", NativeFilters), a native
 * library that can't be had here: the preset effects (the scene tool's yellow, blond, black and
 * white, sepia, violet..., makeup's filters) are not rebuilt and leave the picture as it is.
 */
package unnamed;

import android.graphics.Bitmap;

public class NativeFilters {
    public static void applyFilter(Bitmap bitmap, float intensity) {
    }

    public static void applyFilterMode(Bitmap bitmap, int mode, float intensity) {
    }
}
