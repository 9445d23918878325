/*
 * Task that reports an ad close to the listener held by the ForwardingCallback's owner.
 */
package unnamed;

final class AdCloseRunnable implements Runnable {
    private final ForwardingCallback owner;

    AdCloseRunnable(ForwardingCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The listener is read at run time; if it has been cleared, the close is dropped.
        EngineListener listener = this.owner.owner.listener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
