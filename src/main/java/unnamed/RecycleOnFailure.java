/*
 * UI-thread cleanup after a failed fixed or free style save: hides the processing indicator, then
 * recycles and nulls the activity's result bitmap if it is still live.
 */
package unnamed;

class RecycleOnFailure implements Runnable {
    final SaveRunnable owner;

    RecycleOnFailure(SaveRunnable saveRunnable) {
        owner = saveRunnable;
    }

    public void run() {
        owner.owner.activity.showProcessing(false);
        // The isRecycled check keeps a bitmap that is already freed from being recycled twice.
        if (owner.owner.activity.resultBitmap != null && !owner.owner.activity.resultBitmap.isRecycled()) {
            owner.owner.activity.resultBitmap.recycle();
            owner.owner.activity.resultBitmap = null;
        }
    }
}
