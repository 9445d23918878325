/*
 * Handles the online library response for the border screen. A 200 status with a body hides
 * progress and is parsed into the activity. If parsing succeeds, the JSON is cached and the
 * currently selected light or border state is applied again; a failure only hides progress.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity.SelectedState;

import org.json.JSONObject;

public class NewBorderJsonCallback implements RequestCallback {
	final ProEditNewBorderActivity activity;

	public NewBorderJsonCallback(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, JSONObject response) {
		if (statusCode == 200 && response != null) {
			activity.hideProgress();
			if(ProEditNewBorderActivity.parseLibrary(activity, response)){
				// The old cache entry is removed before the new response is stored with 300 as the
				// third argument. Because the selected state is one enum value, at most one of the
				// two branches below runs.
				activity.getAppCache().remove("json_newAllOnline_library");
				activity.getAppCache().put("json_newAllOnline_library", response, 300);
				if(ProEditNewBorderActivity.getSelectedState(activity) == SelectedState.LightState){
					ProEditNewBorderActivity.applyLightState(activity);
				}
				if(ProEditNewBorderActivity.getSelectedState(activity) == SelectedState.BorderState){
					ProEditNewBorderActivity.applyBorderState(activity);
				}
			}
		}
	}

	@Override
	public void onFailure(int statusCode, String message) {
		activity.hideProgress();
	}

}
