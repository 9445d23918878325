/*
 * Builds the material server's URLs from a base that is read from the system property on every
 * call, with a local default when the property is unset. The base always ends with a slash, so
 * paths are appended straight onto it.
 */
package unnamed;

import android.content.Context;

import com.calmedex.application.CalmedexApplication;

/**
 * Where the material server is. The setting "calmedex.server" (a system property, e.g.
 * -Dcalmedex.server=http://127.0.0.1:8765/) names its base URL; without it the app asks the
 * local replacement server (stubs/materialserver) on this machine's port 8765.
 */
public class ServerUrlProvider {
    public static final String SERVER_SETTING = "calmedex.server";

    public static String getServerUrl() {
        String url = System.getProperty(SERVER_SETTING, "http://127.0.0.1:8765/");
        // A base without a trailing slash gets one, so "library/all.json" never runs into the last
        // path segment.
        return url.endsWith("/") ? url : url + "/";
    }

    /** The list of all the library's materials (categories, sections, materials). */
    public static String getOnlineLibraryUrl() {
        return getServerUrl() + "library/all.json";
    }

    public static String getVideoStickerUrl() {
        return getServerUrl() + "videosticker/all.json";
    }

    public static String getCacheDirectory() {
        return CalmedexApplication.appContext.getCacheDir().getAbsolutePath();
    }

    /** Ads are shown to all but pro users. */
    public static boolean shouldShowAd(Context context) {
        return !ProUserChecker.isProUser(context);
    }
}
