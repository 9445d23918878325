/*
 * A dialog button handler whose only effect is to dismiss the dialog, so choosing it leaves every
 * tag and panel as it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagDialogDismissListener implements DialogInterface.OnClickListener {

	public TagDialogDismissListener(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
