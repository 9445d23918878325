/*
 * UI-thread step after StretchSaveBitmapRunnable threw an exception: closes the activity without
 * touching any dialog.
 */
package unnamed;

class StretchSaveBitmapFailRunnable implements Runnable {
    final StretchSaveBitmapRunnable parent;
    
    StretchSaveBitmapFailRunnable(StretchSaveBitmapRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
