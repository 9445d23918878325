/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): told of its remote settings and messages.
 */
package unnamed;

import java.util.Map;

public interface ResultListener {
    void onSettingsLoaded(Map<String, String> settings);

    void onSettingsChanged(Map<String, String> settings);

    void onMessage(String message);
}
