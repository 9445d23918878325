/*
 * Passes ad engine events for an AdController on to the controller's listener on the main thread.
 * It clears the controller's loading flag when a load succeeds or fails.
 */
package unnamed;

final class ForwardingCallback implements EngineListener {
    final AdController owner;

    ForwardingCallback(AdController adController) {
        this.owner = adController;
    }

    @Override
    public final void onAdClosed() {
        // Close events always go through runOnMainThread, even when already on the main thread.
        ThreadUtil.runOnMainThread(new AdCloseRunnable(this));
    }

    @Override
    public final void onAdError(AdError2 adError2) {
        // loading is cleared before the listener is reached, on whichever thread the engine calls
        // from.
        this.owner.loading = false;
        if (ThreadUtil.isMainThread()) {
            // On the main thread the listener is called directly, and only when one is set.
            if (this.owner.listener != null) {
                this.owner.listener.onAdError(adError2);
            }
        } else {
            ThreadUtil.runOnMainThread(new AdErrorRunnable(this, adError2));
        }
    }

    @Override
    public final void onAdLoaded(AdItem adItem) {
        this.owner.loading = false;
        if (ThreadUtil.isMainThread()) {
            if (this.owner.listener != null) {
                this.owner.listener.onAdLoaded(adItem);
            }
        } else {
            ThreadUtil.runOnMainThread(new ImageCallbackRunnable(this, adItem));
        }
    }
}
