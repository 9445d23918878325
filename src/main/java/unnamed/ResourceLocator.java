/*
 * Small checks of the platform and of the app's storage.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * What the device offers.
 */
public class ResourceLocator {
    /** Views have alpha (API 11 and later). */
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Where the beauty engine keeps its files (the camera's photo among them). */
    public static File locate(Context context) {
        File dir = new File(context.getFilesDir(), "FotobeautyEngineResource");
        // mkdirs creates the folder and any missing parents. It returns false for a folder that
        // already exists, and the File is returned either way.
        dir.mkdirs();
        return dir;
    }

    /** The ad wall shows only to users who don't pay (nobody does: ServerUrlProvider.shouldShowAd). */
    public static boolean isAdWallEnabled() {
        return ServerUrlProvider.shouldShowAd(com.calmedex.application.CalmedexApplication.appContext);
    }
}
