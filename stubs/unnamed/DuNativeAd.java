/*
 * Stand-in for the DU ad network SDK's native ad (an ad service that can't be had): a load ends
 * in the listener's no-ad callback.
 */
package unnamed;

import android.content.Context;

public class DuNativeAd {
    DuAdListener listener;

    public DuNativeAd(Context context, int placementId) {
    }

    public void setAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError2());
        }
    }
}
