/*
 * Posted to report a failed capture: hides the loading view through the owning runnable's
 * activity, then shows a short error toast.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * No captioned picture could be made (no memory for it): the screen stays, with a message.
 */
class CaptureErrorRunnable implements Runnable {
    final SaveBitmapRunnable owner;

    CaptureErrorRunnable(SaveBitmapRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProEditZongYiActivity.showLoading(owner.owner.activity, false, "");
        Toast.makeText(owner.owner.activity, com.calmedex.activity.R.string.tip_edit_error, Toast.LENGTH_SHORT).show();
    }
}
