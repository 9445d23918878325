/*
 * Ends the light editor after a successful apply: it reports RESULT_OK, closes the progress dialog
 * and leaves with the editor's exit animation.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditLightActivity;
import com.calmedex.activity.R;

/**
 * The session took the lit picture: back to the editor with RESULT_OK.
 */
public class LightApplyCallback implements EditCloseListener {
    final ProEditLightActivity activity;

    public LightApplyCallback(ProEditLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditClosed() {
        // The result must be set before finish for the caller to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        // The dialog is dismissed before finishing, so it does not outlive the activity's window.
        activity.dismissProcessDialog();
        activity.finish();
        // This call comes right after finish, as overridePendingTransition requires: no enter
        // animation, and proedit_to_main_out as the exit.
        activity.overridePendingTransition(0, R.anim.proedit_to_main_out);
    }
}
