/*
 * Handles the reply to the library list request. On success the raw JSON is cached under
 * OnlineResManager.LIBRARY_CACHE_KEY, then the background view parses it and lists its styles. On
 * failure only a long toast is shown.
 */
package unnamed;

import android.widget.Toast;

import com.calmedex.activity.R;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.view.compose2.Compose2FreeBgView;

import org.json.JSONObject;

/** The library list from the server: kept in the cache, then its styles listed. */
public class JsonRequestCallback implements RequestCallback {
    final Compose2FreeBgView view;

    public JsonRequestCallback(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onSuccess(int statusCode, JSONObject response) {
        // The response is cached before parsing, so the cache holds it even if parseJsonData
        // throws.
        CalmedexApplication.cacheManager.put(OnlineResManager.LIBRARY_CACHE_KEY, response, 300);
        // The parse runs before LoadOnlineListViewData, which lists what was parsed.
        view.parseJsonData(response);
        view.LoadOnlineListViewData();
    }

    public void onFailure(int statusCode, String errorResponse) {
        Toast.makeText(view.getContext(), R.string.status_network_unavailable, Toast.LENGTH_LONG).show();
    }
}
