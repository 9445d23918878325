/*
 * Remembers the share target chosen last and passes share events on. One shared instance stores a
 * target as its enum constant's name under the key "recent" in PREFS and reads it back, and
 * logShare hands the event string to EventLogger.
 */
package com.brinedor.tiezhicam;

import android.content.Context;

import unnamed.AnalyticsTracker;
import unnamed.EventLogger;

/**
 * The player screen's shares: which target was used last (offered first next time) and the
 * share events for the analytics.
 */
public class CustomShareUtil {
    public enum EnumRecentShare {
        SHARE_QQ, SHARE_FB, SHARE_WECHAT, SHARE_INSTAGRAM, SHARE_TWITTER
    }

    static final String PREFS = "custom_share";
    private static final CustomShareUtil instance = new CustomShareUtil();

    public static CustomShareUtil getInstance() {
        return instance;
    }

    public void logShare(Context context, String event) {
        EventLogger.logEvent(event);
    }

    public void setRecentShare(Context context, EnumRecentShare share) {
        AnalyticsTracker.saveValue(context, PREFS, "recent", share.name());
    }

    /** The target used last, or null. */
    public EnumRecentShare getRecentShare(Context context) {
        String name = AnalyticsTracker.getPreference(context, PREFS, "recent");
        // The stored text goes back through valueOf, so renaming or removing a constant leaves
        // older stored names that match nothing and make valueOf throw.
        return name == null ? null : EnumRecentShare.valueOf(name);
    }
}
