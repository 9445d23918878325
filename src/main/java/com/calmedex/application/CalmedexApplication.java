package com.calmedex.application;

import android.app.Application;
import android.content.Context;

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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        cacheManager = new CacheManager(new File(getCacheDir(), "json"));
        isLowEndDevice = ((android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE)).isLowRamDevice();
    }
}
