/*
 * UI-thread step that ApplyFilterTask posts when the filter has no frame bitmap; it only hides
 * progress.
 */
package unnamed;

class HideProgressRunnable implements Runnable {
    final ApplyFilterTask task;

    HideProgressRunnable(ApplyFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideProgress();
    }
}
