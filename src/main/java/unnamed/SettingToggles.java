/*
 * Stores the fast face-detection flag under "isfastphone" in the private "setting" preferences,
 * off by default; isAvailable hides the option when DeviceUtil reports device type 1.
 */
package unnamed;

import android.content.Context;

/**
 * The settings' fast face detection (read by FaceDetectTask as "isfastphone"); not offered on
 * low-memory devices.
 */
public class SettingToggles {

    public static boolean isAvailable() {
        return DeviceUtil.getDeviceType() != 1;
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("setting", 0).getBoolean("isfastphone", false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("setting", 0).edit().putBoolean("isfastphone", enabled).apply();
    }
}
