/*
 * Stand-in for the DU ad network SDK (an ad service that can't be had): where its settings and messages go.
 */
package unnamed;

import java.util.Map;

public interface SettingsStore {
    void applySettings(Map<String, String> settings);

    void handleMessage(String message);
}
