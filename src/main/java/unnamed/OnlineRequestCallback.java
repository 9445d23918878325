/*
 * Handles the library list request for the picture-in-picture style fragment. A response is cached
 * under the shared library key, where OnlineResManager and other readers find it, and then parsed
 * by the fragment. A failure only closes the working dialog.
 */
package unnamed;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.pip.activity.PipStyleFragment;

import org.json.JSONObject;

/**
 * The server's library list for picture-in-picture's online scenes: kept in the cache, its scenes
 * not yet on the device shown; without an answer the working dialog just closes.
 */
public class OnlineRequestCallback implements RequestCallback {
    final PipStyleFragment fragment;

    public OnlineRequestCallback(PipStyleFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(int statusCode, JSONObject response) {
        // Caching comes before parsing, so the list is kept even when this fragment finds nothing
        // to show in it.
        CalmedexApplication.cacheManager.put(OnlineResManager.LIBRARY_CACHE_KEY, response, 300);
        // When parseJsonData returns false, the only step here is closing the dialog.
        if (fragment.parseJsonData(response)) {
            fragment.LoadOnlineListViewData();
        } else if (fragment.mStyleActivity != null) {
            fragment.mStyleActivity.hideProcessingDialog();
        }
    }

    public void onFailure(int statusCode, String errorResponse) {
        // The status code and error text are not used, and a null mStyleActivity is skipped.
        if (fragment.mStyleActivity != null) {
            fragment.mStyleActivity.hideProcessingDialog();
        }
    }
}
