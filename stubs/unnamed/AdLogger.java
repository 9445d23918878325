/*
 * Stand-in for the DU ad network SDK's log (an ad service that can't be had): Android's log.
 */
package unnamed;

import android.util.Log;

public class AdLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
