/*
 * Runs on the UI thread after a link-style save succeeds, passing the saved file to
 * ComposePhotoesActivity2.onLinkSaved through the save runnable's listener's activity.
 */
package unnamed;

import com.calmedex.activity.compose2.ComposePhotoesActivity2;

import java.io.File;

class FilePoster implements Runnable {
    final SaveRunnable owner;
    final File file;

    FilePoster(SaveRunnable saveRunnable, File file) {
        owner = saveRunnable;
        this.file = file;
    }

    public void run() {
        ComposePhotoesActivity2.onLinkSaved(owner.owner.activity, file);
    }
}
