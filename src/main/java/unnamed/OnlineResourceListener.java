/*
 * The single callback of checkNewInfo. It comes at once from the cache or later from a request.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Gets the library list that OnlineResManager.checkNewInfo fetched, or null when none came.
 */
public interface OnlineResourceListener {
    void onResourceChecked(JSONObject json);
}
