package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

/**
 * Small records kept in preferences. The shares reported for materials unlock the ones that
 * ask for a share.
 */
public class AnalyticsTracker {

    private static SharedPreferences sharedResPrefs() {
        return CalmedexApplication.appContext.getSharedPreferences("shared_materials", Context.MODE_PRIVATE);
    }

    /** Records that the material was shared (a share target reported success). */
    public static void markShared(TResInfo info) {
        if (info != null) {
            sharedResPrefs().edit().putBoolean(String.valueOf(info.resId), true).apply();
        }
    }

    public static boolean hasShared(TResInfo info) {
        return info != null && sharedResPrefs().getBoolean(String.valueOf(info.resId), false);
    }

    /** Records a share reported for the material with that id (style id as text). */
    public static void recordShared(String resId) {
        sharedResPrefs().edit().putBoolean(resId, true).apply();
    }

    /** A count or size kept in the named preferences file (0 when none). */
    public static int getInt(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** A value kept in the app's own preferences ("SP"). */
    public static void saveInt(Context context, String key, int value) {
        putInt(context, "SP", key, value);
    }
}
