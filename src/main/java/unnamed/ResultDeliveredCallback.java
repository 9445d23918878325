/*
 * Reaches the caption activity through three owner links, hides its loading indicator with an
 * empty message, reports RESULT_OK and finishes.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * The captioned picture is the session's now: the caption screen closes with it.
 */
class ResultDeliveredCallback implements EditCloseListener {
    final ShowCapturedRunnable owner;

    ResultDeliveredCallback(ShowCapturedRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onEditClosed() {
        ProEditZongYiActivity activity = owner.owner.owner.activity;
        ProEditZongYiActivity.showLoading(activity, false, "");
        // No data intent is attached, so the caller gets no picture through the result itself.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
