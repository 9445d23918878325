package com.calmedex.activity;

import android.app.Activity;

/**
 * The screen that hands a photo over to another camera app and then closes
 * (FinishActivityTask). No screen of the app opens it.
 */
public class Third2CameraActivity extends Activity {
}
