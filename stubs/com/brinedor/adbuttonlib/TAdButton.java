/*
 * Stand-in for the ad-button library's TAdButton (an ad service that can't be had): a view
 * that stays empty, as the library's button does when no ad is served.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TAdButton extends FrameLayout {

    public interface TAdButtonLisener {
        void onAdButtonDisplay(int index, TAdItem item);
    }

    int index;
    TAdButtonLisener lisener;

    public TAdButton(Context context) {
        super(context);
    }

    public TAdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdButtonLisener(int index, TAdButtonLisener lisener) {
        this.index = index;
        this.lisener = lisener;
    }
}
