package unnamed;

import android.content.Context;

/**
 * Small values the screens remember between runs, each in a preferences file of its own name.
 */
public class AnalyticsTracker {

    public static void saveValue(Context context, String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, 0).edit().putInt(key, value).apply();
    }
}
