/*
 * After SaveBorderImageTask saves the blended image, this hides progress and passes the saved path
 * as FileName, with ProEditTemp true, to ProEditMainActivity. It then finishes this screen.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

class OpenEditorRunnable implements Runnable {
    final SaveBorderImageTask task;
    final String path;

    OpenEditorRunnable(SaveBorderImageTask task, String path) {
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
        task.activity.finish();
    }
}
