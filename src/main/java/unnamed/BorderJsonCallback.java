/*
 * Handles the online border catalogue response: a successful parse replaces the cached copy and
 * refreshes the border panel.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

import org.json.JSONObject;

/**
 * 解析json文件的回调
 */
public class BorderJsonCallback implements RequestCallback {

	private final ProEditBorderActivity activity;

	public BorderJsonCallback(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, JSONObject res) {

		// A non-200 status or a null body in onSuccess does nothing, so the loading dialog stays
		// up in that case.
		if (statusCode == 200 && res != null) {
			activity.hideLoadingDialog();
			if (ProEditBorderActivity.parseCachedBorders(activity, res)) {
				// remove old resources and save new
				activity.getAppCache().remove("json_newAllOnline_library");
				activity.getAppCache().put("json_newAllOnline_library", res,
				          300);

				ProEditBorderActivity.refreshBorderPanel(activity);
			}
		}

	}

	@Override
	public void onFailure(int statusCode, String response) {
		activity.hideLoadingDialog();
	}
}
