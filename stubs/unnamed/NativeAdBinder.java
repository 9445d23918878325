/*
 * Stand-in for the DU ad network SDK's event reporter (an ad service that can't be had): events
 * are dropped.
 */
package unnamed;

import android.content.Context;

public class NativeAdBinder {
    public NativeAdBinder(Context context) {
    }

    public void configure(Object settings) {
    }

    public void sendEvent(NativeAdClickEvent event) {
    }
}
