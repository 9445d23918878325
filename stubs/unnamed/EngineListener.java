/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): told how a full-screen ad went.
 */
package unnamed;

public interface EngineListener {
    void onAdClosed();

    void onAdError(AdError2 error);

    void onAdLoaded(AdItem ad);
}
