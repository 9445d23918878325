/*
 * Failure path of FilterSaveRunnable: it hides progress and closes the filter screen with the same
 * fade-out used on success through FilterSaveCallback.
 */
package unnamed;

class FilterSaveFailRunnable implements Runnable {
    final FilterSaveRunnable task;

    FilterSaveFailRunnable(FilterSaveRunnable filterSaveRunnable) {
        this.task = filterSaveRunnable;
    }

    @Override
    public void run() {
        this.task.handler.activity.hideProgress();
        this.task.handler.activity.finish();
        this.task.handler.activity.overridePendingTransition(0, R.anim.edit_fade_out);
    }
}
