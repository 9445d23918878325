/*
 * Handles the response to the activity's resource category request. A good response replaces the
 * activity's items, caches the raw JSON and refreshes the type fragment. Either outcome hides the
 * progress indicator and clears the activity's stored request.
 */
package unnamed;

import android.util.Log;

import com.calmedex.ResourceOnlineLibrary.activity.MainResourceLibraryActivity;

import org.json.JSONObject;

public class MainResourceJsonHandler implements RequestCallback {
    final MainResourceLibraryActivity activity;

    public MainResourceJsonHandler(MainResourceLibraryActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, JSONObject response) {
        if (statusCode == 200 && response != null) {
            MainResourceLibraryActivity.setResourceItems(this.activity, JsonParser.parseCategories(response));
            // Caching and refreshing happen only when parsing yielded at least one category, so an
            // empty result leaves the cached JSON as it was.
            if (MainResourceLibraryActivity.getResourceItems(this.activity).size() > 0 && MainResourceLibraryActivity.getResourceItems(this.activity) != null) {
                MainResourceLibraryActivity.getCache(this.activity).remove("json_newAllOnline_library");
                // The old cached entry is removed before the fresh response is stored with a
                // lifetime of 300.
                MainResourceLibraryActivity.getCache(this.activity).put("json_newAllOnline_library", response, 300);
                MainResourceLibraryActivity.refreshTypeFragment(this.activity);
            }
        }
        this.activity.hideProgress();
        MainResourceLibraryActivity.setRequest(this.activity, null);
    }

    public void onFailure(int statusCode, String errorResponse) {
        // A null error body is not logged.
        if (errorResponse != null) {
            Log.v("MainResourceLibraryActivity", "MainResourceLibraryActivityonFailure errorResponse:" + errorResponse);
        }
        this.activity.hideProgress();
        MainResourceLibraryActivity.setRequest(this.activity, null);
    }
}
