package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public class AppUtils {

    /** The phone's language is Chinese. */
    public static boolean isChinese() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    /** Traditional Chinese: Chinese as written in Taiwan, Hong Kong or Macau. */
    public static boolean isTraditionalChinese() {
        Locale locale = Locale.getDefault();
        return isChinese() && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry()));
    }

    /** Whether the user bought the VIP upgrade: there is no purchase to be had, so never. */
    public static boolean isVip() {
        return false;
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
