/*
 * Chooses an app to cross-promote from the running app's package and supplies what is needed to
 * show it. pickPromoPackage returns a target package, getPromoLayoutId maps the host and target
 * pair to a layout id, and getPromoUrl maps the pair to a link. The three methods share no state,
 * and the first method's result can serve as promoPackage for the other two. Package names are
 * compared without regard to case. Several choices are random on each call, so repeated calls can
 * return different targets or layouts.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

public class PromoHelper {


    public static String pickPromoPackage(Context context, int fromWhere) {

        // A null context returns null, but a host with no candidates returns an empty string, so
        // there are two distinct empty results.
        if (context == null)
            return null;

        // The fixed rules run in order and the first matching host returns at once. Most of them
        // skip a target that is already installed.
        if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_MAKEUP_PROMOTER) && !AppUtils.isAppInstalled(context, AppConstants.MAKEUP_PACKAGE)) {
            return AppConstants.MAKEUP_PACKAGE;
        }

        if (context.getPackageName().equalsIgnoreCase(AppConstants.MAKEUP_PACKAGE) || context.getPackageName().equalsIgnoreCase(AppConstants.PKG_MAKEUP_ALT)) {

            // The makeup hosts always get a target, installed or not: fromWhere 1 gives PKG_KUVI
            // and any other value gives PKG_SECURITY.
            return fromWhere == 1 ? AppConstants.PKG_KUVI : AppConstants.PKG_SECURITY;
        } else if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PIP) && !AppUtils.isAppInstalled(context, AppConstants.PKG_INSTABEAUTY)) {
            return AppConstants.PKG_INSTABEAUTY;
        } else if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PIC_COLLAGE_PROMOTER) && !AppUtils.isAppInstalled(context, AppConstants.PKG_PIC_COLLAGE)) {
            return AppConstants.PKG_PIC_COLLAGE;
        } else if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PIC_COLLAGE) && !AppUtils.isAppInstalled(context, AppConstants.PKG_PIP_EDITOR)) {
            return AppConstants.PKG_PIP_EDITOR;
        } else if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PIP_EDITOR) && !AppUtils.isAppInstalled(context, AppConstants.PKG_AD_WALL_APP)) {
            // Both this host and PKG_AD_WALL_PROMOTER below lead to PKG_AD_WALL_APP.
            return AppConstants.PKG_AD_WALL_APP;
        } else if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_AD_WALL_PROMOTER) && !AppUtils.isAppInstalled(context, AppConstants.PKG_AD_WALL_APP)) {
            return AppConstants.PKG_AD_WALL_APP;
        }
        else {
            // Hosts not matched above build a candidate list and then pick one entry uniformly at
            // random.
            String packageName = "";

            ArrayList<String> promoPackages = new ArrayList();

            // The grid promoter's two candidates are filtered by install state. The
            // PKG_PHOTO_EDITOR and PKG_PHOTO_COLLAGE_PROMOTER hosts add both of theirs whether or
            // not they are installed.
            if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PHOTO_GRID_PROMOTER) && !AppUtils.isAppInstalled(context, AppConstants.PKG_PHOTO_EDITOR)) {
                promoPackages.add(AppConstants.PKG_PHOTO_EDITOR);
            }
            if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PHOTO_GRID_PROMOTER) && !AppUtils.isAppInstalled(context, AppConstants.PKG_PHOTO_GRID)) {
                promoPackages.add(AppConstants.PKG_PHOTO_GRID);
            }

            if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PHOTO_EDITOR)) {
                promoPackages.add(AppConstants.PKG_PHOTO_COLLAGE);
            }

            if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PHOTO_EDITOR)) {
                promoPackages.add(AppConstants.PKG_PHOTO_GRID);
            }

            if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PHOTO_COLLAGE_PROMOTER)) {
                promoPackages.add(AppConstants.PKG_PHOTO_EDITOR);
            }
            if (context.getPackageName().equalsIgnoreCase(AppConstants.PKG_PHOTO_COLLAGE_PROMOTER)) {
                promoPackages.add(AppConstants.PKG_PHOTO_COLLAGE);
            }

            if (promoPackages.size() > 0) {
                Random random = new Random();
                // Example: with two candidates, nextInt(2) gives 0 or 1, so each is picked about
                // half the time.
                int index = random.nextInt(promoPackages.size());

                if (index >= 0 && index < promoPackages.size()) {

                    packageName = promoPackages.get(index);
                }
            }

            // Stays empty when nothing was added. Example: a PKG_PIP host with PKG_INSTABEAUTY
            // installed passes every fixed rule and adds no candidate.
            return packageName;
        }

    }

    public static int getPromoLayoutId(String appPackageName, String promoPackage, int fromWhere) {

        // 0 means not chosen yet. Null arguments return 0 directly, while any other path that
        // leaves 0 gets the fallback at the end.
        int layoutId = 0;

        if (appPackageName == null || promoPackage == null) {
            return layoutId;
        }

        // Branches are tested in order and only the first match runs. A PKG_KUVI target gets one
        // layout whatever the host.
        if (promoPackage.compareToIgnoreCase(AppConstants.PKG_KUVI) == 0) {
            layoutId = PromoLayoutIds.kuvi_in_makeup;

        } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_PHOTO_EDITOR) == 0 && promoPackage.compareToIgnoreCase(AppConstants.PKG_PHOTO_COLLAGE) == 0) {
            // A PKG_PHOTO_EDITOR host with a PKG_PHOTO_COLLAGE target gets one fixed layout, while
            // the collage promoter host below picks among three.
            layoutId = PromoLayoutIds.photo_collage;

        } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_PHOTO_COLLAGE_PROMOTER) == 0 && promoPackage.compareToIgnoreCase(AppConstants.PKG_PHOTO_COLLAGE) == 0) {

                Random random = new Random();
                // nextInt(3) gives 0, 1 or 2, so each of the three layouts has an equal chance.
                int index = random.nextInt(3);

                if (index == 0) {
                    layoutId = PromoLayoutIds.photo_collage;
                } else if (index == 1) {
                    layoutId = PromoLayoutIds.photo_collage2;
                } else {
                    layoutId = PromoLayoutIds.photo_collage3;
                }

        } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_PHOTO_EDITOR) == 0 && promoPackage.compareToIgnoreCase(AppConstants.PKG_PHOTO_GRID) == 0) {
            Random random = new Random();
            // Only two variants here: 0 gives photo_collage2 and 1 gives photo_collage3.
            int index = random.nextInt(2);

            if (index == 0) {
                layoutId = PromoLayoutIds.photo_collage2;
            } else {
                layoutId = PromoLayoutIds.photo_collage3;
            }
        } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_PHOTO_GRID_PROMOTER) == 0 && promoPackage.compareToIgnoreCase(AppConstants.PKG_PHOTO_GRID) == 0) {

            Random random = new Random();
            int index = random.nextInt(3);

            if (index == 0) {
                layoutId = PromoLayoutIds.photo_collage;
            } else if (index == 1) {
                layoutId = PromoLayoutIds.photo_collage2;
            } else {
                layoutId = PromoLayoutIds.photo_collage3;
            }


        }  else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_PIC_COLLAGE) == 0) {
            // Any host not matched above that promotes PKG_PIC_COLLAGE gets one of the three
            // collage layouts.
            Random random = new Random();
            int index = random.nextInt(3);

            if (index == 0) {
                layoutId = PromoLayoutIds.photo_collage;
            } else if (index == 1) {
                layoutId = PromoLayoutIds.photo_collage2;
            } else {
                layoutId = PromoLayoutIds.photo_collage3;
            }
        }
        else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_PHOTO_EDITOR) == 0) {
            // PKG_PHOTO_EDITOR and PKG_PIP_EDITOR targets share the same three editor layouts,
            // each with a one-in-three chance.
            Random random = new Random();
            int index = random.nextInt(3);

            if (index == 0) {
                layoutId = PromoLayoutIds.photo_editor1;
            } else if (index == 1){
                layoutId = PromoLayoutIds.photo_editor2;
            } else {
                layoutId = PromoLayoutIds.photo_editor3;
            }
        }
        else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_PIP_EDITOR) == 0) {
            Random random = new Random();
            int index = random.nextInt(3);

            if (index == 0) {
                layoutId = PromoLayoutIds.photo_editor1;
            } else if (index == 1){
                layoutId = PromoLayoutIds.photo_editor2;
            } else {
                layoutId = PromoLayoutIds.photo_editor3;
            }
        }
        else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_KUVI) == 0) {
            layoutId = PromoLayoutIds.kuvi_in_makeup;

        } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_SECURITY) == 0) {
            // PKG_SECURITY and PKG_AD_WALL_APP targets each map to one layout, whatever the host,
            // locale or fromWhere.
            layoutId = PromoLayoutIds.security_in_makeup;

        } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_AD_WALL_APP) == 0) {
            layoutId = PromoLayoutIds.adwall;
        }
        else {
            // The remaining targets depend on locale and fromWhere. For PKG_PIP promoting
            // PKG_INSTABEAUTY, fromWhere 1 returns a pip-specific layout in either locale, and
            // other values fall through to the general PKG_INSTABEAUTY branch.
            if (appPackageName.compareToIgnoreCase(AppConstants.PKG_PIP) == 0 && promoPackage.compareToIgnoreCase(AppConstants.PKG_INSTABEAUTY) == 0) {

                if (AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.beauty_in_pip_cn;
                    return layoutId;
                } else if (!AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.beauty_in_pip_en;
                    return layoutId;
                }
            }

            // A Chinese locale, or a fromWhere other than 1, drops to the general PKG_OBRORA
            // branch below.
            if (appPackageName.compareToIgnoreCase(AppConstants.PKG_PIP) == 0 && promoPackage.compareToIgnoreCase(AppConstants.PKG_OBRORA) == 0) {

                if (!AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.homewall_obrora_2;
                    return layoutId;
                }
            }


            if (promoPackage.compareToIgnoreCase(AppConstants.PKG_FOTORUS) == 0) {

                // A PKG_STAR host returns its own layout before locale or fromWhere is looked at.
                if (appPackageName.compareToIgnoreCase(AppConstants.PKG_STAR) == 0) {
                    layoutId = PromoLayoutIds.home_star_fotorus;
                    return layoutId;
                }

                // There are four cases, from locale and from fromWhere 1 or 2. Example: a
                // non-Chinese locale with fromWhere 2 gives savewall_fotorus_en. Any other
                // fromWhere leaves 0 and gets the fallback.
                if (AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.home_fotorus_cn;
                } else if (AppUtils.isChinese() && fromWhere == 2) {
                    layoutId = PromoLayoutIds.savewall_fotorus_cn;
                } else if (!AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.home_fotorus_en;
                } else if (!AppUtils.isChinese() && fromWhere == 2) {
                    layoutId = PromoLayoutIds.savewall_fotorus_en;
                }

            } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_OBRORA) == 0) {

                if (appPackageName.compareToIgnoreCase(AppConstants.PKG_STAR) == 0) {
                    layoutId = PromoLayoutIds.home_star_obrora;
                    return layoutId;
                }

                // The same four-way choice as for PKG_FOTORUS, after the same PKG_STAR check.
                if (AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.home_obrora_cn;
                } else if (AppUtils.isChinese() && fromWhere == 2) {
                    layoutId = PromoLayoutIds.savewall_obrora_cn;
                } else if (!AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.home_obrora_en;
                } else if (!AppUtils.isChinese() && fromWhere == 2) {
                    layoutId = PromoLayoutIds.savewall_obrora_en;
                }

            } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_INSTABEAUTY) == 0) {



                // Unlike the two branches above, there is no PKG_STAR host check here.
                if (AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.home_instabeauty_cn;
                } else if (AppUtils.isChinese() && fromWhere == 2) {
                    layoutId = PromoLayoutIds.savewall_instabeauty_cn;
                } else if (!AppUtils.isChinese() && fromWhere == 1) {
                    layoutId = PromoLayoutIds.home_instabeauty_en;
                } else if (!AppUtils.isChinese() && fromWhere == 2) {
                    layoutId = PromoLayoutIds.savewall_instabeauty_en;
                }

            } else if (promoPackage.compareToIgnoreCase(AppConstants.MAKEUP_PACKAGE) == 0) {
                // This target ignores both locale and fromWhere.
                layoutId = PromoLayoutIds.home_star_makeup;

            }
        }

        // Any unmatched pair, or a fromWhere outside 1 and 2 in the locale branches, falls back to
        // home_fotorus_cn.
        if (layoutId == 0) {
            layoutId = PromoLayoutIds.home_fotorus_cn;
        }

        return layoutId;
    }

    public static String getPromoUrl(String appPackageName, String promoPackage) {
        // Null is returned only for null arguments. Unmatched pairs that reach the final branch
        // return an empty string.
        String url = null;

        if (appPackageName == null || promoPackage == null)
            return url;

        // The first matching branch wins. The four market targets below PKG_PIC_COLLAGE match on
        // the target alone, while PKG_PIC_COLLAGE also needs the PKG_PIC_COLLAGE_PROMOTER host.
        if (appPackageName.equalsIgnoreCase(AppConstants.PKG_MAKEUP_PROMOTER) && promoPackage.compareToIgnoreCase(AppConstants.MAKEUP_PACKAGE) == 0) {
            url = "https://ad.apps.fm/pS8bQ6tlIYBTB93YSJ1qdq5px440Px0vtrw1ww5B54yRAG1IxzesIj0ZTKAC8W-8NyqqExnZIJQcSyURiBmmVSMBIWEfd-SZWSlzr1AFP38";

        } else if (promoPackage.equalsIgnoreCase(AppConstants.PKG_PIC_COLLAGE) && appPackageName.compareToIgnoreCase(AppConstants.PKG_PIC_COLLAGE_PROMOTER) == 0) {
            // The market scheme opens the listing in the device's app store rather than in a
            // browser.
            url = "market://details?id=com.example.appone";

        } else if (promoPackage.equalsIgnoreCase(AppConstants.PKG_PHOTO_EDITOR)) {
            url = "market://details?id=com.example.apptwo";

        } else if (promoPackage.equalsIgnoreCase(AppConstants.PKG_PHOTO_GRID)) {
            url = "market://details?id=com.example.appthree";

        } else if (promoPackage.equalsIgnoreCase(AppConstants.PKG_PIP_EDITOR)) {
            url = "market://details?id=com.example.appfour";

        } else if (promoPackage.equalsIgnoreCase(AppConstants.PKG_PHOTO_COLLAGE)) {
            url = "market://details?id=com.example.appfive";

        } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_KUVI) == 0 && !promoPackage.equalsIgnoreCase(AppConstants.PKG_MAKEUP_ALT)) {
            // PKG_KUVI and PKG_SECURITY hosts get one fixed link for any target except
            // PKG_MAKEUP_ALT, which goes on to the final branch.
            url = "https://ad.apps.fm/odo6y8BZXzfKSbZko-qWcq5px440Px0vtrw1ww5B54zHFX9nU4m6z4GHTa40bDubK_37l50sxnItu6ssQUu4FBJK_v5jyYN0-cRG49mNxW3wmGoCp43dyUyi8sCzsPeK";

        } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_SECURITY) == 0 && !promoPackage.equalsIgnoreCase(AppConstants.PKG_MAKEUP_ALT)) {
            url = "https://ad.apps.fm/ta5ZzfDERpACds2rKfRBGWCayLcG5WuVSIJTXmcu-4dpGHCyBdUw-gSGSxszKaIPxLlJnuhURapJ9q7yQkjI-9UDPKmQSErZ5G9hbcNBHsaeqisCUkyHcNWot1PpwTtC";

        } else {

            // Starts empty, so any unmatched host or target returns "" rather than null.
            url = "";

            if (appPackageName.compareToIgnoreCase(AppConstants.PKG_FOTORUS) == 0) {

                // For PKG_FOTORUS and PKG_OBRORA hosts, PKG_STAR is checked first. A Chinese
                // locale then gives one link for every other target, listed or not.
                if (promoPackage.compareToIgnoreCase(AppConstants.PKG_STAR) == 0) {
                    url = "https://ad.apps.fm/fpaiKjtlTTZ0euVBg6aLNq5px440Px0vtrw1ww5B54zrS_6EnQOTv1zffwXRwfJXYMELgnsjZO6p-0Y-TTNU2SgZZCdHOCnL3ECyPKp-RsE";
                } else if (AppUtils.isChinese()) {
                    url = "http://ad.apps.fm/qa_w_909ROKpPKglxNwMfa5px440Px0vtrw1ww5B54zQdRNgT6_EiPEaH8YoLpD4DJLKOLMY_juhsh5Hw3KCu08fOF8ZSDYgZhjpuyN3juo";
                } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_PIP) == 0) {
                    url = "https://ad.apps.fm/QwR09SDAxAKFuBbOBVbCL65px440Px0vtrw1ww5B54wJaN-lvtI8A5sfQs7ntSdy8a6D-_uwR0_sHFS_IlkPLImamUru4NGPNEmnGHcXvBU";
                } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_OBRORA) == 0) {
                    url = "https://ad.apps.fm/UmuIpS53Kf3wTdcoXcizeK5px440Px0vtrw1ww5B54xH1b-jwCw2IhP9YvWOttvEg3b7hNVzjXYwRd5z_kjY56syXKrB2ps9CwTFX4MNSik";
                } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_INSTABEAUTY) == 0) {
                    url = "https://ad.apps.fm/PPO6Ns6jy8fc0V8JOnSWOq5px440Px0vtrw1ww5B54wNLJdv0P-nibEzuwMKiS8_aHijUtjil78m3uD6OsV7cF4EnZOe_tndda7dbhj7gxo";
                }

            } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_OBRORA) == 0) {

                if (promoPackage.compareToIgnoreCase(AppConstants.PKG_STAR) == 0) {
                    url = "https://ad.apps.fm/c4L3nbPOU3RnkJSx1T_aD65px440Px0vtrw1ww5B54z_bcrsCgDc_LYJQVS16x9EwWsy-y84G6Y_QKq9hYipQJHW8lDhVnQajFJeRISOKYmhhWggTGMG85gMnRHZwlqE";
                } else if (AppUtils.isChinese()) {
                    url = "http://ad.apps.fm/5N83LCGv25XS9IK2Wouwqa5px440Px0vtrw1ww5B54z_bcrsCgDc_LYJQVS16x9EJfa5ANJkG7Cuc3SYZkhYu7J0qUk3OjfDYjebtGmHnyI";
                } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_PIP) == 0) {
                    url = "https://ad.apps.fm/8NqVB4t36ow_NWqgM8V3SK5px440Px0vtrw1ww5B54z_bcrsCgDc_LYJQVS16x9EnLDEyOwsWmYPNezXpJPzkWs7R6Ri9fuWgzuSrGB4yHDwmGoCp43dyUyi8sCzsPeK";
                } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_FOTORUS) == 0) {
                    url = "https://ad.apps.fm/aX8lLeYe94gCqaNWp7SqIq5px440Px0vtrw1ww5B54z_bcrsCgDc_LYJQVS16x9EQbeKc9VDdGW4MUOnrDbPTigZZCdHOCnL3ECyPKp-RsE";
                } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_INSTABEAUTY) == 0) {
                    url = "https://ad.apps.fm/a73wa1WmjwPB4aWPXTEtzK5px440Px0vtrw1ww5B54z_bcrsCgDc_LYJQVS16x9EvDkm2NiU-lrbNgKBhOv4zpHW8lDhVnQajFJeRISOKYmhhWggTGMG85gMnRHZwlqE";
                }

            } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_INSTABEAUTY) == 0) {

                // A PKG_INSTABEAUTY host picks the link by target first and then by locale.
                if (promoPackage.compareToIgnoreCase(AppConstants.PKG_FOTORUS) == 0) {

                    if (AppUtils.isChinese()) {

                        url = "http://ad.apps.fm/dXSp7NANrtfS0hFrHubbkK5px440Px0vtrw1ww5B54yRq5yycRabt2HbxOm1c-vvuAX-2hUuqEVFiZzbInDrWmkPHH8J58MuwMDZHyvO7ZnwmGoCp43dyUyi8sCzsPeK";
                    } else {

                        url = "http://ad.apps.fm/gB_NmQ0A74eSSuKIX217Fa5px440Px0vtrw1ww5B54yRq5yycRabt2HbxOm1c-vvuAX-2hUuqEVFiZzbInDrWqm62fWbk4iDmSG-FDPPV5DwmGoCp43dyUyi8sCzsPeK";
                    }

                } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_OBRORA) == 0) {

                    if (AppUtils.isChinese()) {

                        url = "http://ad.apps.fm/r9OUB_GFAyL1mZjhcMz96K5px440Px0vtrw1ww5B54yRq5yycRabt2HbxOm1c-vvy5GzMhuSOAExcSrsI57pI69vGUNffnedufoS5R344xjO0WbEg59B4_REjBA_DY5h";
                    } else {

                        url = "http://ad.apps.fm/KIQ4B16ZhaQ3569om7JO865px440Px0vtrw1ww5B54yRq5yycRabt2HbxOm1c-vvy5GzMhuSOAExcSrsI57pI2P5537t9_rtzH0grtF4KBTO0WbEg59B4_REjBA_DY5h";
                    }

                } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_PIP) == 0) {

                    if (AppUtils.isChinese()) {

                        url = "http://ad.apps.fm/0GvzmtCTzYUpZlpvLRIkKq5px440Px0vtrw1ww5B54yRq5yycRabt2HbxOm1c-vvIRsnpJ59y84Aw9JG8Lc404ykfv24fiwF26iFmUgL1oU";
                    } else {

                        url = "http://ad.apps.fm/SR7Rq73l0lt-F3paRzLTCK5px440Px0vtrw1ww5B54yRq5yycRabt2HbxOm1c-vvIRsnpJ59y84Aw9JG8Lc407FE0VUsRnE9meu6-jDD8aw";
                    }

                } else {

                    // Unlisted targets reuse the Chinese-locale PKG_OBRORA link.
                    url = "http://ad.apps.fm/r9OUB_GFAyL1mZjhcMz96K5px440Px0vtrw1ww5B54yRq5yycRabt2HbxOm1c-vvy5GzMhuSOAExcSrsI57pI69vGUNffnedufoS5R344xjO0WbEg59B4_REjBA_DY5h";

                }

            } else if (appPackageName.compareToIgnoreCase(AppConstants.PKG_PIP) == 0) {

                // A PKG_PIP host returns an empty string in a Chinese locale, whatever the target.
                if (AppUtils.isChinese()) {

                    url = "";
                } else {

                    if (promoPackage.compareToIgnoreCase(AppConstants.PKG_OBRORA) == 0) {

                        url = "https://ad.apps.fm/UmViNyaihrGT9twUET_YBa5px440Px0vtrw1ww5B54xNK9z491D6XdiiT2B2I3T7w_Sl0TQH2vYbKqSao_BGKAyD2of9J5-7NU0EaaQJIujQQFtvGmGm78YegHkNWCxf";

                    } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_FOTORUS) == 0) {

                        url = "https://ad.apps.fm/j3tRB-mC5tgntLg6bjn0zK5px440Px0vtrw1ww5B54xNK9z491D6XdiiT2B2I3T7U8J_59zpbF5Cu7jjEc4_j14EnZOe_tndda7dbhj7gxo";

                    } else if (promoPackage.compareToIgnoreCase(AppConstants.PKG_INSTABEAUTY) == 0) {

                        url = "https://ad.apps.fm/ICPru5QCD0gQnmVNLakWEK5px440Px0vtrw1ww5B54xNK9z491D6XdiiT2B2I3T7Gfa3AuEMr-j6BGNIPtsMCqRne3qOK3oHAi-HkajkUoC9NPrj6PIQ7sXF1Sk8JPqz";

                    }

                }

            } else if (appPackageName.compareToIgnoreCase(AppConstants.MAKEUP_PACKAGE) == 0) {

                // A MAKEUP_PACKAGE host has a link only for PKG_STAR; other targets keep "".
                if (promoPackage.compareToIgnoreCase(AppConstants.PKG_STAR) == 0) {
                    url = "https://ad.apps.fm/nZBJigFx6-d7DdQTw_7dFq5px440Px0vtrw1ww5B54wEot9AKV-CB_9-QlTlpPNqUovO0ZvLrexa7RHQMMdKwYmamUru4NGPNEmnGHcXvBU";
                }
            }
        }


        return url;
    }

}
