/*
 * Runnable that tells the image listener, reached through the ForwardingCallback's owner, that the
 * given AdItem has loaded. The listener is read when this runs, and nothing happens if it is null.
 */
package unnamed;

final class ImageCallbackRunnable implements Runnable {
    private ForwardingCallback owner;
    private AdItem request;
    
    ImageCallbackRunnable(ForwardingCallback owner, AdItem request) {
        this.owner = owner;
        this.request = request;
    }
    
    @Override
    public final void run() {
        ImageListener imageListener = this.owner.owner.imageListener;
        if (imageListener != null) {
            imageListener.onLoaded(this.request);
        }

    }
}
