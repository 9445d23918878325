/*
 * Stand-in for Facebook Audience Network's native ad (an ad service, not rebuilt here): a load
 * ends in the listener's no-ad callback.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once inside loadAd and ignores the placement; the Audience Network SDK sends a
     * request and calls the listener back later.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }
}
