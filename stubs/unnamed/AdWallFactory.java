/*
 * Stand-in for the maker's ad-wall library's event log (a service that can't be had): events are
 * dropped.
 */
package unnamed;

import android.content.Context;

public class AdWallFactory {
    public static void logEvent(Context context, String event, String value) {
    }
}
