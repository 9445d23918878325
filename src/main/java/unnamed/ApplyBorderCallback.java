/*
 * On edit close, logs the border resource id from getBorderStats and a "Frames" event, returns
 * RESULT_OK, hides progress and finishes with the bottom-out exit animation.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class ApplyBorderCallback implements EditCloseListener {
    final ProEditNewBorderActivity activity;

    public ApplyBorderCallback(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditClosed() {
        EventLogger.logResId(ProEditNewBorderActivity.getBorderStats(activity));
        EventLogger.logEvent("Frames");
        activity.setResult(Activity.RESULT_OK);
        activity.hideProgress();
        activity.finish();
        // Called right after finish() so it sets this screen's exit transition; 0 means no enter
        // animation.
        activity.overridePendingTransition(0, R.anim.act_bottom_out);
    }
}
