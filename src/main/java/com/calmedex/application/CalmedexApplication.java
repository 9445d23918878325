package com.calmedex.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the one instance and its context for the code that has no
 * Context of its own at hand.
 */
public class CalmedexApplication extends Application {
    public static CalmedexApplication instance;
    public static Context appContext;

    public static CalmedexApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}
