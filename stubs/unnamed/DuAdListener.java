/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): told how a load went.
 */
package unnamed;

public interface DuAdListener {
    void onError(DuNativeAd ad, AdError2 error);

    void onAdLoaded(DuNativeAd ad);

    void onClick(DuNativeAd ad);
}
