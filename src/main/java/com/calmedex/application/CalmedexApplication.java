/*
 * Fills its static fields in onCreate, which runs before any activity. Other code can then reach
 * the application context, the JSON cache and the low-memory flag without a Context of its own.
 * isSmallLayout and isTablet read appContext, so they work only after onCreate has run.
 */
package com.calmedex.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.io.File;

import unnamed.CacheManager;

/**
 * The app's Application: keeps the one instance and its context for the code that has no
 * Context of its own at hand.
 */
public class CalmedexApplication extends Application {
    public static CalmedexApplication instance;
    public static Context appContext;
    /** The server's JSON answers, kept a while (the library list, ...). */
    public static CacheManager cacheManager;
    /** A device the system counts as low on memory: tools work on smaller pictures there. */
    public static boolean isLowEndDevice;

    public static CalmedexApplication getInstance() {
        return instance;
    }

    /** A small screen (Android's small size bucket): the built-in filters are fewer there. */
    public static boolean isSmallLayout() {
        // The mask keeps only the size bits of screenLayout. A large screen, for example, gives
        // SCREENLAYOUT_SIZE_LARGE, so isSmallLayout is false there.
        int size = appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /** Bitmaps need recycling by hand only before Android 3.0, where their pixels lay outside the heap. */
    public static boolean shouldRecycleBitmaps() {
        return android.os.Build.VERSION.SDK_INT < 11;
    }

    /** A tablet (Android's large size bucket or larger). */
    public static boolean isTablet() {
        int size = appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size constants rise from small to extra-large, so >= LARGE also counts extra-large
        // screens as tablets.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // The cache sits in a "json" folder under the app's cache directory, which the system may
        // clear when storage runs low.
        cacheManager = new CacheManager(new File(getCacheDir(), "json"));
        // isLowRamDevice exists only from API 19, and the SDK check short-circuits first, so older
        // systems are never asked and always count as not low-end.
        isLowEndDevice = android.os.Build.VERSION.SDK_INT >= 19 && ((android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE)).isLowRamDevice();
    }

    /** Whether the user bought the ad-free upgrade: there is no store to buy it from here, so never. */
    public boolean isAdFree(Context context) {
        return false;
    }
}
