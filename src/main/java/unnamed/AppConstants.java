package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Names the app goes by.
 */
public class AppConstants {
    /** This app's package. */
    public static final String PACKAGE_NAME = "com.calmedex.activity";
    /** The maker's separate makeup app, which the makeup bar promotes. */
    public static final String MAKEUP_PACKAGE = "com.brinedor.makeup";

    /** Opens the app store's page of a package (to rate it, or to get it). */
    public static void openAppStore(Activity activity, String packageName) {
        openScheme(activity, "market://details?id=" + packageName);
    }

    /** Opens a link (an app's scheme, a store page...); nothing happens when no app takes it. */
    public static void openScheme(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
