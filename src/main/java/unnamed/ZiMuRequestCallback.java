/*
 * Handles the ZiMu library request result. Both outcomes set zimuLoaded, which ZongYiZiMuListener
 * checks before refreshing the list.
 */
package unnamed;

import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZiMuRequestCallback implements RequestCallback {
	final ProEditZongYiActivity activity;
	public ZiMuRequestCallback(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onSuccess(int statusCode, JSONObject response) {
		activity.zimuLoaded = true;

		// Only a 200 status with a body that passes isValidZiMuResponse replaces the cached
		// library entry, which is stored with 300 as the third argument. Any other success keeps
		// the old entry.
		if (statusCode == 200 && response != null && ProEditZongYiActivity.isValidZiMuResponse(activity, response)) {
            ProEditZongYiActivity.getZiMuCache(activity).remove("json_zimuLibrary");
            ProEditZongYiActivity.getZiMuCache(activity).put("json_zimuLibrary", response, 300);
		}
	}

	@Override
	public void onFailure(int statusCode, String error) {
		activity.zimuLoaded = true;
		// Only the failure path tells the list that loading has finished. The status code is
		// logged as a string, so 404 becomes "404".
		activity.zimuListView.setIsFinishLoad(activity.zimuLoaded);

    	Map<String, String> articleParams = new HashMap<String, String>();
    	articleParams.put("errorcode", ""+statusCode);
        FlurryAgent.logEvent("ZiMuRequestFailed", articleParams);
		
		if (error != null) {
			Log.v("tag", "tagonFailure errorResponse:" + error);
		}
	}
}
