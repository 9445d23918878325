/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): one ad; none is served.
 */
package unnamed;

public class AdItem {
}
