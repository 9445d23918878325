/*
 * Logs one usage event per screen, named "page:" plus the screen's name, so "home" gives
 * "page:home". The single instance is made when the class loads.
 */
package unnamed;

import android.content.Context;

/**
 * Counts the screens the user opens, by name, with the app's usage events (EventLogger).
 */
public class PageTracker {
    private static final PageTracker instance = new PageTracker();

    public static PageTracker getInstance() {
        return instance;
    }

    public void trackPage(Context context, String pageName) {
        EventLogger.logEvent("page:" + pageName);
    }
}
