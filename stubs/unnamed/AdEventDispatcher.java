/*
 * Stand-in for the DU ad network SDK's event queue (an ad service that can't be had): it runs each
 * job at once.
 */
package unnamed;

public class AdEventDispatcher {
    private static final AdEventDispatcher instance = new AdEventDispatcher();

    public static AdEventDispatcher getInstance() {
        return instance;
    }

    public void dispatch(Runnable job) {
        job.run();
    }
}
