/*
 * Posted when loading succeeded: it asks the scene activity, reached through the loader's parent,
 * to build its preview.
 */
package unnamed;

/**
 * The session's picture is the scene's source: the preview is set up on the UI thread.
 */
class SceneLoadSuccessRunnable implements Runnable {
    final SceneLoadRunnable loader;

    SceneLoadSuccessRunnable(SceneLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.parent.activity.setupPreview();
    }
}
