/*
 * Calls the activity's static refresh when run, on whichever thread runs it.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class RefreshRunnable implements Runnable {
    final ProEditNewBorderActivity activity;

    public RefreshRunnable(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProEditNewBorderActivity.refresh(activity);
    }
}
