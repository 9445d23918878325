/*
 * Passes the file, possibly null, to the activity held by the given save task, without checking it
 * here.
 */
package unnamed;

import java.io.File;

/**
 * Back on the UI thread after the Instagram copy was written (file is null when it could not be).
 */
class InstagramFileReadyTask implements Runnable {
    final InstagramSaveTask task;
    final File file;

    InstagramFileReadyTask(InstagramSaveTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void run() {
        task.activity.onFileSaved(file);
    }
}
