/*
 * Stand-in for the ad library's ad-magazine compose screen (an ad service that can't be had): it
 * shows no ad, only its tip and popup over their masks, which the first commit's
 * ComposeClickListener (tap) and HideViewsTouchListener (touch) hide.
 */
package com.brinedor.adClasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ComposeClickListener;
import unnamed.HideViewsTouchListener;

public class ADMagComposeActivity extends Activity {
    View tipView, tipMaskView, popupView, popupMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        tipMaskView = new View(this);
        tipView = new View(this);
        popupMask = new View(this);
        popupView = new View(this);
        for (View view : new View[] {tipMaskView, tipView, popupMask, popupView}) {
            root.addView(view);
        }
        tipView.setOnClickListener(new ComposeClickListener(this));
        tipMaskView.setOnClickListener(new ComposeClickListener(this));
        popupMask.setOnTouchListener(new HideViewsTouchListener(this));
        setContentView(root);
    }

    public static View getTipView(ADMagComposeActivity activity) {
        return activity.tipView;
    }

    public static View getTipMaskView(ADMagComposeActivity activity) {
        return activity.tipMaskView;
    }

    public static View getPopupView(ADMagComposeActivity activity) {
        return activity.popupView;
    }

    public static View getPopupMask(ADMagComposeActivity activity) {
        return activity.popupMask;
    }
}
