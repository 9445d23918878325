/*
 * Dialog button handler for NewPhotoShareActivity with an empty body, so pressing it only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.activity.NewPhotoShareActivity;

public class ShareDialogCloseListener implements DialogInterface.OnClickListener {
    final NewPhotoShareActivity activity;

    public ShareDialogCloseListener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface arg0, int arg1) {}
}
