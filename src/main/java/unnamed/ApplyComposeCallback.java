/*
 * On edit close, logs the compose resource id from getComposeStats and a "Frames" event, returns
 * RESULT_OK, hides progress and finishes the screen.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class ApplyComposeCallback implements EditCloseListener {

    final ProEditNewBorderActivity activity;

    public ApplyComposeCallback(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditClosed() {
        EventLogger.logResId(ProEditNewBorderActivity.getComposeStats(activity));
        EventLogger.logEvent("Frames");
        activity.setResult(Activity.RESULT_OK);
        activity.hideProgress();
        activity.finish();
        // Set right after finish() so the screen slides out with act_bottom_out and has no enter
        // animation.
        activity.overridePendingTransition(0, R.anim.act_bottom_out);
    }
}
