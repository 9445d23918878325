/*
 * Dialog button listener for the border screen whose onClick does nothing, so a press has only the
 * dialog's default effect.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

/**
 * 对话框的点击监听
 */
public class BorderDialogClickListener implements
	DialogInterface.OnClickListener {

	private final ProEditBorderActivity activity;

	public BorderDialogClickListener(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
