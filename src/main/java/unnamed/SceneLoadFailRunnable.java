/*
 * Posted when loading failed: it removes the progress dialog of the scene activity, reached
 * through the loader's parent, and cancels the screen.
 */
package unnamed;

/**
 * There is no picture to work on: the scene screen closes.
 */
class SceneLoadFailRunnable implements Runnable {
    final SceneLoadRunnable loader;

    SceneLoadFailRunnable(SceneLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.parent.activity.dismissProcessDialog();
        loader.parent.activity.onCancel();
    }
}
