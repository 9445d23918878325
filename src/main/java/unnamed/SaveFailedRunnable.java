/*
 * UI step when SaveBorderImageTask fails to save: it hides progress and closes the screen with the
 * bottom-out animation.
 */
package unnamed;

class SaveFailedRunnable implements Runnable {
    final SaveBorderImageTask task;

    SaveFailedRunnable(SaveBorderImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideProgress();
        task.activity.finish();
        task.activity.overridePendingTransition(0, R.anim.act_bottom_out);
    }
}
