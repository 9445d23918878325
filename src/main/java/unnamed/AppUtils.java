package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public class AppUtils {

    /** The phone's language is Chinese. */
    public static boolean isChinese() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
