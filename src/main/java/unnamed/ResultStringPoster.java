/*
 * Runs on the UI thread after a fixed or free style save, passing the cached JPEG path and the
 * activity's style and 4:3 flags to onComposeSaved.
 */
package unnamed;

import com.calmedex.activity.compose2.ComposePhotoesActivity2;

class ResultStringPoster implements Runnable {
    final SaveRunnable owner;
    final String path;

    ResultStringPoster(SaveRunnable saveRunnable, String str) {
        owner = saveRunnable;
        path = str;
    }

    public void run() {
        // The flags were set by the background save before this was posted.
        ComposePhotoesActivity2.onComposeSaved(owner.owner.activity, path, owner.owner.activity.isFixStyle, owner.owner.activity.isRatio43);
    }
}
