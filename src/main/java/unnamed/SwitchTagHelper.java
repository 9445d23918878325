/*
 * Static helpers that read and write one shared preferences file, "SP", in private mode (0), each
 * under its own key: boolean switches by tag, integer camera rotations and the camera filter name.
 */
package unnamed;

import android.content.Context;

/**
 * The settings screen's switches, kept in the settings preferences ("SP") under their tags.
 */
public class SwitchTagHelper {
    /**
     * Keys passed as the tag of setSwitchState and getSwitchState.
     */
    public static final String shareTag = "setting_switch_share";
    public static final String gpsTag = "setting_switch_gps";

    public static void setSwitchState(String tag, Context context, boolean on) {
        // apply updates the in-memory preferences at once and writes to disk later, so a get right
        // afterwards already sees the new value.
        context.getSharedPreferences("SP", 0).edit().putBoolean(tag, on).apply();
    }

    /**
     * defaultValue is returned until the tag has been saved once.
     */
    public static boolean getSwitchState(String tag, Context context, boolean defaultValue) {
        return context.getSharedPreferences("SP", 0).getBoolean(tag, defaultValue);
    }

    /** Extra turn (degrees) of each camera's picture, set for phones that mount a camera oddly. */
    public static final String KEY_FRONT_CAMERA_ROTATION = "camera_front_rotation";
    public static final String KEY_BACK_CAMERA_ROTATION = "camera_back_rotation";
    static final String KEY_CAMERA_FILTER = "camera_filter_name";
    /**
     * Shared instance that callers pass as the helper argument of resolveLabel and saveFilterName.
     */
    public static final SwitchTagHelper instance = new SwitchTagHelper();

    /**
     * Reads keys such as the rotation keys above; a missing key gives defaultValue, while a key
     * stored with another type makes getInt throw.
     */
    public static int getInt(String key, Context context, int defaultValue) {
        return context.getSharedPreferences("SP", 0).getInt(key, defaultValue);
    }

    /** The camera's filter chosen last, or defaultName. */
    public static String resolveLabel(SwitchTagHelper helper, Context context, String defaultName) {
        return context.getSharedPreferences("SP", 0).getString(KEY_CAMERA_FILTER, defaultName);
    }

    /**
     * Written under the same key resolveLabel reads, so the next resolveLabel returns name.
     */
    public static void saveFilterName(SwitchTagHelper helper, Context context, String name) {
        context.getSharedPreferences("SP", 0).edit().putString(KEY_CAMERA_FILTER, name).apply();
    }
}
