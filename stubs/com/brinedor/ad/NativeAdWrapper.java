/*
 * Stand-in for the maker's native-ad wrapper (an ad service that can't be had): no native ad is
 * ever shown, so no activity result is an ad's and every one goes on to the screen.
 */
package com.brinedor.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class NativeAdWrapper {

    /** True when the result is not an ad's, so the screen handles it itself. */
    public static boolean nativeAdHandleResult(int requestCode, int resultCode, Intent data, Activity activity) {
        return true;
    }

    /** Whether mediation asks for Facebook native ads: it asks for none. */
    public static boolean needFBNative(Context context) {
        return false;
    }
}
