/*
 * Runs on the UI thread after the captioned picture failed to save: it hides the loading indicator
 * of the activity, reached through the SaveBitmapRunnable's owner, and shows a short failure
 * toast.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

/**
 * The captioned picture could not be written: the screen stays, with a message.
 */
class SaveErrorRunnable implements Runnable {
    final SaveBitmapRunnable owner;

    SaveErrorRunnable(SaveBitmapRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProEditZongYiActivity.showLoading(owner.owner.activity, false, "");
        Toast.makeText(owner.owner.activity, com.calmedex.activity.R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
    }
}
