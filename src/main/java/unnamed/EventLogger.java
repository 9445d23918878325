package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.flurry.android.FlurryAgent;

/**
 * The app's usage events, handed to the analytics service.
 */
public class EventLogger {
    /** A material's share-button picture, shown on the share screen instead of its ad. */
    public static BitmapDrawable pendingShareImage;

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
