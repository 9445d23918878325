/*
 * Base activity for the app's screens. It removes the title bar and requests full screen before
 * any subclass calls setContentView.
 */
package com.calmedex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's screens: no title bar, no status bar. isActivityPause is kept by the
 * subclasses that must not touch their views while paused.
 */
public class FullscreenActivity extends FragmentActivity {
    protected boolean isActivityPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView, which holds because subclasses
        // set their content only after calling super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
