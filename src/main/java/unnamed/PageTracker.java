package unnamed;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * Counts the screens the user opens, as analytics events.
 */
public class PageTracker {
    private static PageTracker instance;

    public static synchronized PageTracker getInstance() {
        if (instance == null) {
            instance = new PageTracker();
        }
        return instance;
    }

    public void trackPage(Context context, String page) {
        FlurryAgent.logEvent("page_" + page);
    }
}
