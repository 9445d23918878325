package com.calmedex.activity;

import android.app.Activity;

/**
 * The screen where the text of a share is edited; its keyboard is brought up after a delay
 * (DelayedKeyboardShowTask). No screen of the app opens it.
 */
public class ShareEditActivity extends Activity {
}
