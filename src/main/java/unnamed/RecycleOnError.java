/*
 * UI-thread cleanup after a failed link-style save: hides the processing indicator, then recycles
 * the activity's result bitmap and clears the field if it is still live.
 */
package unnamed;

class RecycleOnError implements Runnable {
    final SaveRunnable owner;

    RecycleOnError(SaveRunnable saveRunnable) {
        owner = saveRunnable;
    }

    public void run() {
        owner.owner.activity.showProcessing(false);
        if (owner.owner.activity.resultBitmap != null && !owner.owner.activity.resultBitmap.isRecycled()) {
            owner.owner.activity.resultBitmap.recycle();
            // Nulling the field stops later code from reusing the recycled bitmap.
            owner.owner.activity.resultBitmap = null;
        }
    }
}
