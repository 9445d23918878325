/*
 * Static helpers over SharedPreferences, spread across several files. The "shared_materials" file
 * is keyed by material id as text and holds true once a material is shared. The AnalyticsTracker
 * file holds boolean flags, the "SP" file holds ints and times, and any named file can hold ints
 * and texts. Every write uses apply(), so a read right after sees the value while the disk write
 * happens later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

/**
 * Small records kept in preferences: the app's remembered flags (hints and badges already
 * seen...), and the shares reported for materials, which unlock the ones that ask for a share.
 */
public class AnalyticsTracker {
    static final String PREFS = "AnalyticsTracker";

    private static SharedPreferences sharedResPrefs() {
        return CalmedexApplication.appContext.getSharedPreferences("shared_materials", Context.MODE_PRIVATE);
    }

    /** Records that the material was shared (a share target reported success). */
    public static void markShared(TResInfo info) {
        if (info != null) {
            // The key is the id as text, e.g. resId 42 gives "42", the same key hasShared reads.
            sharedResPrefs().edit().putBoolean(String.valueOf(info.resId), true).apply();
        }
    }

    public static boolean hasShared(TResInfo info) {
        // False for a null info or an id never recorded.
        return info != null && sharedResPrefs().getBoolean(String.valueOf(info.resId), false);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences(PREFS, 0).getBoolean(key, defaultValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, 0).edit().putBoolean(key, value).apply();
    }

    /** Keeps an int in the preferences file of the given name. */
    public static void saveValue(Context context, String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, 0).edit().putInt(key, value).apply();
    }

    /** A string kept in the preferences file of the given name, or null. */
    public static String getPreference(Context context, String prefsName, String key) {
        // null when the key is missing, unlike getInt's 0.
        return context.getSharedPreferences(prefsName, 0).getString(key, null);
    }

    /** Keeps a text in the preferences file of the given name. */
    public static void saveValue(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, 0).edit().putString(key, value).apply();
    }

    /** Records a share reported for the material with that id (style id as text). */
    public static void recordShared(String resId) {
        // Writes the same file as markShared, so hasShared finds the entry only if resId is the
        // text String.valueOf gives for that id.
        sharedResPrefs().edit().putBoolean(resId, true).apply();
    }

    /** A count or size kept in the named preferences file (0 when none). */
    public static int getInt(Context context, String prefsName, String key) {
        // A stored 0 and a missing key read the same.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** A value kept in the app's own preferences ("SP"). */
    public static void saveInt(Context context, String key, int value) {
        // Same as putInt with the file "SP", which getLong and putLong also use.
        putInt(context, "SP", key, value);
    }

    /** A time (ms) kept in the app's own preferences ("SP"), 0 when none. */
    public static long getLong(Context context, String key) {
        return context.getSharedPreferences("SP", Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences("SP", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
