/*
 * Stand-in for the ad-button library's TAdButtonGroup (an ad service that can't be had): it
 * takes the buttons and serves them no ad, so none is ever displayed.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;

public class TAdButtonGroup {
    static TAdButtonGroup instance;

    public static TAdButtonGroup instance(Context context) {
        if (instance == null) {
            instance = new TAdButtonGroup();
        }
        return instance;
    }

    public void registerAdButton(TAdButton button, int index) {
    }
}
