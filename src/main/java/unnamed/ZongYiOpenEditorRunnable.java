/*
 * Opens the editor on a saved file, marked as a temporary edit with the same extras
 * WiwAcceptListener uses, through the activity of the SaveBitmapRunnable's owner.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class ZongYiOpenEditorRunnable implements Runnable {
    final SaveBitmapRunnable owner;
    final String path;
    ZongYiOpenEditorRunnable(SaveBitmapRunnable owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.owner.activity, ProEditMainActivity.class);
        intent.putExtra("FileName", path);
        intent.putExtra("ProEditTemp", true);
        owner.owner.activity.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack.
        owner.owner.activity.finish();
    }
}
