/*
 * Dialog click listener bound to the main resource library activity; a button click is accepted
 * and does nothing further.
 */
package unnamed;

import android.content.DialogInterface;

import com.calmedex.ResourceOnlineLibrary.activity.MainResourceLibraryActivity;

public class MainResourceDialogClickListener implements DialogInterface.OnClickListener {
    final MainResourceLibraryActivity activity;

    public MainResourceDialogClickListener(MainResourceLibraryActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
