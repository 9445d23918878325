/*
 * Stand-in for the DU ad network SDK's full-screen ad (an ad service that can't be had): whether
 * a load runs and who hears of it; no ad is served.
 */
package unnamed;

public class AdController {
    public boolean loading;
    public EngineListener listener;
    public ImageListener imageListener;
}
