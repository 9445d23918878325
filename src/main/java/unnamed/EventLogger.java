package unnamed;

import com.flurry.android.FlurryAgent;

/**
 * The app's usage events, handed to the analytics service.
 */
public class EventLogger {
    public static final String PRO_EDIT_FONT = "ProEditFont";

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }

    /** An event with one value, e.g. the font used. */
    public static void logEvent(String event, String value) {
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        params.put("value", String.valueOf(value));
        FlurryAgent.logEvent(event, params);
    }

    /** The word-in-word style a picture was saved with. */
    public static void logWiwFilter(int index) {
        logEvent("WiwFilter", String.valueOf(index));
    }
}
