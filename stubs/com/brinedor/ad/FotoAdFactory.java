/*
 * Stand-in for the maker's ad library (an ad service that can't be had): every banner and
 * interstitial request ends with no ad, so the screens keep their no-ad layout.
 */
package com.brinedor.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class FotoAdFactory {
    /** Set while the camera is open, so no interstitial covers it. */
    public static boolean entercamera;

    /** Asks for a banner in container; none is served, so container stays as it is. */
    public static void createAdBanner(Activity activity, View container) {
    }

    /** Asks for a full-screen ad; none is served. */
    public static void displayInterstitial(Context context, boolean force) {
    }
}
