/*
 * Hosts a GuideView and acts as its listener. Next closes the screen, the check's state is stored
 * in private preferences, and back asks before leaving instead of closing at once. The two dialog
 * buttons are handled by separate listener objects given this activity.
 */
package com.calmedex.activity.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.calmedex.activity.R;

import unnamed.EventLogger;
import unnamed.GuideCancelClickListener;
import unnamed.GuideListener;
import unnamed.GuideSkipClickListener;

/**
 * Shows the guide; next closes it, and back asks whether to skip it for this version
 * ("isNeedGotoGuideView" preferences), as the check does. The launch opens it over the home.
 */
public class GuideViewAcitivity extends Activity implements GuideListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuideView view = new GuideView(this);
        // The listener must be set before the view is shown, or its clicks have nowhere to go.
        view.lisener = this;
        setContentView(view);
    }

    @Override
    public void onBackPressed() {
        // Back is overridden, so it never finishes the activity by itself; leaving by back goes
        // only through this dialog.
        new AlertDialog.Builder(this).setMessage(R.string.guide_skip_title)
                .setPositiveButton(R.string.guide_skip, new GuideSkipClickListener(this))
                .setNegativeButton(R.string.cancel, new GuideCancelClickListener(this)).show();
    }

    public void onConfirm() {
        finish();
    }

    public void onCheckChanged(boolean checked) {
        // Mode 0 means private to the app. The key includes the app version, so each version has
        // its own entry, and apply() writes it in the background.
        getSharedPreferences("isNeedGotoGuideView", 0).edit()
                .putBoolean("isGotoGuideView_" + EventLogger.appVersion, checked).apply();
    }
}
