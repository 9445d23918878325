/*
 * Closes the border screen after the session has committed the bordered image, returning RESULT_OK
 * and hiding the loading dialog before finishing.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

/**
 * 应用到编辑列表中
 */
public class BorderApplyCallback implements EditCloseListener {

	private final ProEditBorderActivity activity;

	public BorderApplyCallback(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEditClosed() {
		activity.setResult(Activity.RESULT_OK);
		activity.hideLoadingDialog();
		activity.finish();
		activity.overridePendingTransition(0, 2130968632);
	}
}
