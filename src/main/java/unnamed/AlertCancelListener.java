/*
 * Dialog button handler that leaves the closing to the bottom bar, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

/** Closes the makeup promotion dialog, so that the next tap can show it again. */
public class AlertCancelListener implements DialogInterface.OnClickListener {
    final MakeUpAdvBottomBarView bottomBar;

    public AlertCancelListener(MakeUpAdvBottomBarView bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        bottomBar.dismissAlertDialog();
    }
}
