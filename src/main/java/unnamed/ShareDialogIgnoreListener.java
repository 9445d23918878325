/*
 * Dialog button handler for NewPhotoShareActivity that does nothing in its body, leaving the
 * dialog to close on its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.activity.NewPhotoShareActivity;

public class ShareDialogIgnoreListener implements DialogInterface.OnClickListener {
    final NewPhotoShareActivity activity;

    public ShareDialogIgnoreListener(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface arg0, int arg1) {}
}
