/*
 * Dialog click listener whose onClick takes no action, whatever dialog or button index it
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ProEditNewBorderActivity activity;

    public NoOpDialogClickListener(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
