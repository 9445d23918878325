/*
 * Stand-in for the beauty camera screen (a device camera, not in this build). Only its
 * "started from the home-screen shortcut" extra and its kinds of shot are named by other screens.
 */
package com.brinedor.beautyui.gpuimage.sample.activity;

import android.app.Activity;

public class ActivityCameraNew extends Activity {
    public static final String d = "StartCameraFromShortCut";

    /** What a shot is for: CAPTURE_TIEZHI goes on to the sticker editor. */
    public enum EnumTakePhotoState {
        CAPTURE_TIEZHI
    }
}
