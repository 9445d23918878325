package unnamed;

import com.calmedex.imagelib.filter.TImageFilterManager;
import com.flurry.android.FlurryAgent;

/**
 * The app's usage events, handed to the analytics service.
 */
public class EventLogger {
    private static EventLogger instance;
    private TImageFilterManager filterManager;

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    /** The filter tool's filters: the built-in ones and the packs installed from the library. */
    public synchronized TImageFilterManager getFilterManager() {
        if (filterManager == null) {
            filterManager = new TImageFilterManager();
        }
        return filterManager;
    }

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }
}
