package unnamed;

import com.flurry.android.FlurryAgent;

/**
 * The app's usage events, handed to the analytics service.
 */
public class EventLogger {

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }
}
