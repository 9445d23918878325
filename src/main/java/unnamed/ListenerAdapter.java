/*
 * Forwards changed settings and messages to a SettingsStore and ignores loaded settings. delegate
 * must be assigned before either forwarding callback runs.
 */
package unnamed;

import java.util.Map;

public final class ListenerAdapter implements ResultListener {
    SettingsStore delegate;

    @Override
    public void onSettingsLoaded(Map<String, String> map) {
        // 空实现
    }

    @Override
    public void onSettingsChanged(Map<String, String> map) {
        delegate.applySettings(map);
    }

    @Override
    public void onMessage(String message) {
        delegate.handleMessage(message);
    }
}
