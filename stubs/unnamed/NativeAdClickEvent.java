/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): a click on an ad.
 */
package unnamed;

import com.duapps.ad.b.a;

public class NativeAdClickEvent {
    public final a adData;

    public NativeAdClickEvent(a adData) {
        this.adData = adData;
    }
}
