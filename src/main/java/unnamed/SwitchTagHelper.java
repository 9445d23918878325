package unnamed;

import android.content.Context;

/**
 * The settings screen's switches, kept in the settings preferences ("SP") under their tags.
 */
public class SwitchTagHelper {
    public static final String shareTag = "setting_switch_share";
    public static final String gpsTag = "setting_switch_gps";

    public static void setSwitchState(String tag, Context context, boolean on) {
        context.getSharedPreferences("SP", 0).edit().putBoolean(tag, on).apply();
    }

    public static boolean getSwitchState(String tag, Context context, boolean defaultValue) {
        return context.getSharedPreferences("SP", 0).getBoolean(tag, defaultValue);
    }
}
