package unnamed;

import android.os.Build;

/**
 * What the device offers.
 */
public class ResourceLocator {
    /** Views have alpha (API 11 and later). */
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
