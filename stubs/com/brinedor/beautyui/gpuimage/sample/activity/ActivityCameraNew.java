/*
 * Stand-in for the beauty camera screen (a device camera, not in this build). Only its
 * "started from the home-screen shortcut" extra is named by the share screen.
 */
package com.brinedor.beautyui.gpuimage.sample.activity;

import android.app.Activity;

public class ActivityCameraNew extends Activity {
    public static final String d = "StartCameraFromShortCut";
}
