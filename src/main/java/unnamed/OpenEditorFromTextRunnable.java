/*
 * After SaveTextTask writes borderBitmap, this hides progress and starts ProEditMainActivity with
 * the file path and ProEditTemp true.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class OpenEditorFromTextRunnable implements Runnable {

    final SaveTextTask task;
    final String path;

    OpenEditorFromTextRunnable(SaveTextTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void run() {
        task.activity.hideProgress();
        Intent intent = new Intent(task.activity, ProEditMainActivity.class);
        intent.putExtra("FileName", path);
        intent.putExtra("ProEditTemp", true);
        task.activity.startActivity(intent);
        // Finishing removes this screen from the back stack once the editor is started.
        task.activity.finish();
    }
}
