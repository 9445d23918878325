/*
 * Stand-in for the maker's home-wall ad service (an ad service that can't be had): a wall request
 * ends in the listener's no-ad callback, so the screen keeps its no-ad layout.
 */
package com.brinedor.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.brinedor.homewall.Size;

public class HomeWallFactory {
    public static boolean IsSavewallLoaded;
    public static boolean hasNativeAd;

    public interface HomeWallClickListener {
        void onHomeWallClicked(String url);
    }

    public interface fotoHomeWalladListener {
        void onHomeWallReceived(Size size);

        void onHomeWallLoadfailed();
    }

    /** Asks for a wall ad in container; none is served. */
    public static void createHomeWallAdView(Activity activity, ViewGroup container, int type, String placement,
            fotoHomeWalladListener listener, HomeWallClickListener clickListener) {
        listener.onHomeWallLoadfailed();
    }

    public static void startCirclePlay() {
    }

    public static void stopCirclePlay() {
    }
}
