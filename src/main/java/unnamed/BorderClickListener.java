/*
 * Hands each click on a border control to the border screen's showBorderPanel, together with the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

/**
 * 点击边框的回调函数
 */
public class BorderClickListener implements View.OnClickListener {

	private final ProEditBorderActivity activity;

	public BorderClickListener(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ProEditBorderActivity.showBorderPanel(activity, v);
	}
}
