/*
 * Stand-in for the WeChat SDK's result screen (the SDK can't be had): WeChat never reports as
 * installed here, so nothing calls it; it names the broadcast the share screen listens for.
 */
package com.calmedex.activity.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {
    public static final String shareAction = "com.calmedex.activity.wxapi.SHARE_DONE";
}
