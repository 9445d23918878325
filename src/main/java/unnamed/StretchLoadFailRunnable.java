/*
 * UI-thread step after StretchLoadRunnable found no bitmap: dismisses the progress dialog and
 * closes the activity.
 */
package unnamed;

class StretchLoadFailRunnable implements Runnable {
    final StretchLoadRunnable parent;
    
    StretchLoadFailRunnable(StretchLoadRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.activity.progressDialog.dismiss();
        parent.activity.finish();
    }
}
