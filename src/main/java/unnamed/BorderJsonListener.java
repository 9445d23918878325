/*
 * Updates the border apply button's background after an online resource check. It picks one
 * drawable when the response lists a new border resource and another otherwise.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

import org.json.JSONObject;

/**
 * 解析json文件的监听
 */
public class BorderJsonListener implements OnlineResourceListener {

	private final ProEditBorderActivity activity;

	public BorderJsonListener(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResourceChecked(JSONObject res) {
		// A null response or a missing button leaves the background unchanged.
		if (res != null) {
			if (OnlineResManager.getInstance().hasNewResource(res,
			          EOnlineResType.BORDER) && ProEditBorderActivity.getApplyButton(activity) != null) {
				ProEditBorderActivity.getApplyButton(activity).setBackgroundResource(2130837820);
			} else if (ProEditBorderActivity.getApplyButton(activity) != null) {
				ProEditBorderActivity.getApplyButton(activity).setBackgroundResource(2130837818);
			}
		}
	}
}
