/*
 * Keeps one five_star_rate boolean in the private config preferences. Two static methods set it to
 * false or true and one reads it, and it reads false when never written.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.calmedex.application.CalmedexApplication;

public class FiveStarRatePrefs {
    /**
     * Loaded once at class init, so CalmedexApplication.appContext must be non-null when this class first
     * loads.
     */
    public static SharedPreferences configPrefs = CalmedexApplication.appContext.getSharedPreferences("config",
            Activity.MODE_PRIVATE);

    /**
     * Writes go through apply(), so reads in this process see the new value at once while the disk
     * save follows later.
     */
    public static void resetFiveStarRate() {
        SharedPreferences.Editor editor = configPrefs.edit();
        editor.putBoolean("five_star_rate", false);
        editor.apply();
    }

    public static void markFiveStarRated() {
        SharedPreferences.Editor editor = configPrefs.edit();
        editor.putBoolean("five_star_rate", true);
        editor.apply();
    }

    public static boolean isFiveStarRated() {
        return configPrefs.getBoolean("five_star_rate", false);
    }

}
