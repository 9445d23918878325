/*
 * Ends the rotate screen once the edit session says it is done: the caller gets RESULT_OK, the
 * progress dialog closes and the screen leaves downward.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditRotateActivity;
import com.calmedex.activity.R;

/**
 * The session took the turned picture: back to the editor with RESULT_OK.
 */
public class RotateCallback implements EditCloseListener {
    final ProEditRotateActivity activity;

    public RotateCallback(ProEditRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditClosed() {
        // Set before finish, so the result reaches the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.dismissProcessDialog();
        activity.finish();
        activity.overridePendingTransition(0, R.anim.activity_from_top_to_bottom);
    }
}
