package unnamed;

import com.flurry.android.FlurryAgent;

/**
 * The app's usage events, handed to the analytics service.
 */
public class EventLogger {

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }

    private static final EventLogger instance = new EventLogger();

    public static EventLogger getInstance() {
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return DownloadManager.getInstance();
    }
}
