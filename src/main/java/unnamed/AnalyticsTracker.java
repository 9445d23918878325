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
}
