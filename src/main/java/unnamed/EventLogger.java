package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.calmedex.imagelib.filter.TImageFilterManager;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage events, handed to the analytics service, and the managers the screens share.
 */
public class EventLogger {
    /** A material's share-button picture, shown on the share screen instead of its ad. */
    public static BitmapDrawable pendingShareImage;
    private static final EventLogger instance = new EventLogger();
    private TImageFilterManager filterManager;

    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }

    /** An event with one value, logged under the event's name. */
    public static void logEvent(String event, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(event, value);
        FlurryAgent.logEvent(event, params);
    }

    public static EventLogger getInstance() {
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return DownloadManager.getInstance();
    }

    /** The filter tool's filters: the built-in ones and the packs installed from the library. */
    public synchronized TImageFilterManager getFilterManager() {
        if (filterManager == null) {
            filterManager = new TImageFilterManager();
        }
        return filterManager;
    }
}
