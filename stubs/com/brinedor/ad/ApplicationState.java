/*
 * Stand-in for the ad library's app-state tracking (whether the app came back to the front, to
 * show an ad then); no ad is ever served, so there is nothing to track.
 */
package com.brinedor.ad;

import android.app.Activity;

public class ApplicationState {
    public static void checkAppStateAfterOnStart(Activity activity) {
    }

    public static void checkAppStateAfterOnStop(Activity activity) {
    }
}
