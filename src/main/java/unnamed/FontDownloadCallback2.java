/*
 * Two outcomes of a font load: the loaded Typeface, or a failure with no details.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * A font asked of FontTextManager.loadFont: its face once it is on the device, or a failure.
 */
public interface FontDownloadCallback2 {
    void onFontLoaded(Typeface typeface);

    void onFontLoadFailed();
}
