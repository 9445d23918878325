/*
 * Dialog button listener that holds the border activity. Its onClick body is empty, so it reads
 * neither the dialog nor the pressed button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NewBorderDialogClickListener implements DialogInterface.OnClickListener {
	final ProEditNewBorderActivity activity;

	public NewBorderDialogClickListener(ProEditNewBorderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
