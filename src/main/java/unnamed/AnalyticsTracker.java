package unnamed;

import android.content.Context;

/**
 * The app's small remembered flags (hints and badges already seen...).
 */
public class AnalyticsTracker {
    static final String PREFS = "AnalyticsTracker";

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS, 0).getBoolean(key, defaultValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean(key, value).apply();
    }
}
