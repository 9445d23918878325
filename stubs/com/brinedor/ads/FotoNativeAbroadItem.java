/*
 * Stand-in for the maker's native-ad item (an ad service that can't be had): the ad a wall got.
 */
package com.brinedor.ads;

import com.facebook.ads.NativeAd;

import unnamed.DuNativeAd;

public class FotoNativeAbroadItem {
    public NativeAd nativeAd;
    public DuNativeAd duNativeAd;
}
