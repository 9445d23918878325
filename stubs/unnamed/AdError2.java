/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): why no ad came.
 */
package unnamed;

public class AdError2 {
}
