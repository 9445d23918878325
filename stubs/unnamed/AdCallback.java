/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): told which ads came, or why none.
 */
package unnamed;

import java.util.List;

public interface AdCallback {
    void onAdLoaded(List<AdItem> ads);

    void onAdError(AdError2 error);
}
