/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): told when an ad's picture is in.
 */
package unnamed;

public interface ImageListener {
    void onLoaded(AdItem ad);
}
