/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt here): told how a load went.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
