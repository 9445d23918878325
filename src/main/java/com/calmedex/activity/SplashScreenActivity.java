/*
 * Shows the splash layout, then posts SplashInitTask on a Handler to run after a fixed delay.
 * continueLaunch opens the home screen, stacks the guide screen over it unless a per-version flag
 * is stored, and finishes the splash.
 */
package com.calmedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.calmedex.activity.guide.GuideViewAcitivity;

import unnamed.EventLogger;
import unnamed.SplashInitTask;

/**
 * The launcher: shows the splash for a moment, then SplashInitTask goes on to the home screen,
 * with the guide over it until it is skipped for this version.
 */
public class SplashScreenActivity extends FullscreenActivity {
    static final long SPLASH_DELAY_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashInitTask(this), SPLASH_DELAY_MS);
    }

    public static void continueLaunch(Activity activity) {
        // The delayed task may run after the user has left the splash; starting screens then would
        // bring the app back up.
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, CalmedexActivity.class));
        // The guide starts second so it lies above the home screen; the key carries the app
        // version, so each new version shows the guide again until its own flag is set.
        if (!activity.getSharedPreferences("isNeedGotoGuideView", 0).getBoolean("isGotoGuideView_" + EventLogger.appVersion, false)) {
            activity.startActivity(new Intent(activity, GuideViewAcitivity.class));
        }
        activity.finish();
    }
}
