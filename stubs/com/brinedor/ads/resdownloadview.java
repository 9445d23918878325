/*
 * Stand-in for the maker's ad layout on the download views (an ad service that can't be had):
 * no ad ever loads, so nothing fills it.
 */
package com.brinedor.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;

import unnamed.DuNativeAd;

public class resdownloadview extends FrameLayout {

    public resdownloadview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadViewWithAd(NativeAd ad) {
    }

    public void loadViewWithDuAd(DuNativeAd ad) {
    }
}
