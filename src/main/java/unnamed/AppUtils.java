/*
 * Answers small yes/no questions about the phone's locale, installed packages and the app's ad
 * state. Each call reads the current default locale or package manager afresh, so nothing is
 * cached.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calmedex.application.CalmedexApplication;

import java.util.Locale;

public class AppUtils {

    /** The phone's language is Chinese. */
    public static boolean isChinese() {
        // Compares language codes only, so any Chinese locale matches whatever its country.
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    /** Chinese in simplified script (mainland China, Singapore). */
    public static boolean isSimplifiedChinese() {
        return isChinese() && !isTraditionalChinese();
    }

    /** Chinese in traditional script (Taiwan, Hong Kong, Macao). */
    public static boolean isTraditionalChinese() {
        String country = Locale.getDefault().getCountry();
        // Simplified is derived as Chinese minus these three countries, so a Chinese locale with
        // any other country, or none, counts as simplified.
        return isChinese() && (country.equals("TW") || country.equals("HK") || country.equals("MO"));
    }

    /** Whether the user bought the VIP upgrade: there is no purchase to be had, so never. */
    public static boolean isVip() {
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra info; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The phone is set to mainland China (the region, whatever the language). */
    public static boolean isChineseRegion() {
        return Locale.getDefault().getCountry().equals("CN");
    }

    /** True in the app's state without promotions of other apps (a pro user's). */
    public static boolean checkAppState() {
        // Inverts the ad decision made for the application context: no ads means the pro state.
        return !ServerUrlProvider.shouldShowAd(CalmedexApplication.appContext);
    }
}
