/*
 * Always answers false, whatever the context, so every caller treats the user as not pro.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the user bought the pro (ad-free) version. This build has no store to buy it from, so
 * nobody is a pro user.
 */
public class ProUserChecker {

    public static boolean isProUser(Context context) {
        return false;
    }
}
