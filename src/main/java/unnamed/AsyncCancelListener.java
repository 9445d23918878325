/*
 * Cancels the owning ImageSaveTask, allowing interruption, whenever the dialog this listener is
 * attached to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

class AsyncCancelListener implements DialogInterface.OnCancelListener {
    final ImageSaveTask owner;

    AsyncCancelListener(ImageSaveTask imageSaveTask) {
        owner = imageSaveTask;
    }

    public void onCancel(DialogInterface dialog) {
        owner.cancel(true);
    }
}
