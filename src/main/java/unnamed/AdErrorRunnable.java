/*
 * Task that passes an ad error to the listener held by the callback's owner, dropping the error
 * when no listener is set.
 */
package unnamed;

final class AdErrorRunnable implements Runnable {
    private final ForwardingCallback owner;
    private final AdError2 error;

    AdErrorRunnable(ForwardingCallback owner, AdError2 error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        EngineListener listener = this.owner.owner.listener;
        if (listener != null) {
            listener.onAdError(error);
        }
    }
}
