/*
 * Holds the package ids the app checks for or links to, and two helpers that hand a link to
 * whichever installed app claims it. openAppStore turns a package id into a store-page link and
 * passes it to openScheme. openScheme fires an ACTION_VIEW intent from the given activity and
 * silently drops the case where no app can take it. The sibling ids below are plain strings with
 * no lookup behind them.
 */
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
        // The market scheme goes to whatever store app claims it; with none installed,
        // openScheme's catch makes this a no-op.
        openScheme(activity, "market://details?id=" + packageName);
    }

    /** Opens a link (an app's scheme, a store page...); nothing happens when no app takes it. */
    public static void openScheme(Activity activity, String url) {
        // Only ActivityNotFoundException is caught, so any other failure of startActivity still
        // reaches the caller.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }

    /*
     * The sibling apps that the promotions (PromoHelper) and the ad wall (NativeWallHolder) name;
     * the store links of the first five give their ids; the others' ids are placeholders of the same kind.
     */
    public static final String PKG_PIC_COLLAGE = "com.example.appone";
    public static final String PKG_PHOTO_EDITOR = "com.example.apptwo";
    public static final String PKG_PHOTO_GRID = "com.example.appthree";
    public static final String PKG_PIP_EDITOR = "com.example.appfour";
    public static final String PKG_PHOTO_COLLAGE = "com.example.appfive";
    public static final String PKG_MAKEUP_PROMOTER = "com.example.appsix";
    public static final String PKG_MAKEUP_ALT = "com.example.appseven";
    public static final String PKG_KUVI = "com.example.appeight";
    public static final String PKG_SECURITY = "com.example.appnine";
    public static final String PKG_PIP = "com.example.appten";
    public static final String PKG_INSTABEAUTY = "com.example.appeleven";
    public static final String PKG_PIC_COLLAGE_PROMOTER = "com.example.apptwelve";
    public static final String PKG_AD_WALL_APP = "com.example.appthirteen";
    public static final String PKG_AD_WALL_PROMOTER = "com.example.appfourteen";
    public static final String PKG_AD_WALL_HOST = "com.example.appfifteen";
    public static final String PKG_PHOTO_GRID_PROMOTER = "com.example.appsixteen";
    public static final String PKG_PHOTO_COLLAGE_PROMOTER = "com.example.appseventeen";
    public static final String PKG_OBRORA = "com.example.appeighteen";
    public static final String PKG_FOTORUS = "com.example.appnineteen";
    public static final String PKG_STAR = "com.example.apptwenty";
}
