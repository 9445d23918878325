/*
 * UI-thread step after saving the file threw an exception: dismisses the progress dialog and
 * closes the activity.
 */
package unnamed;

class StretchSaveFailRunnable implements Runnable {
    final StretchSaveRunnable parent;
    
    StretchSaveFailRunnable(StretchSaveRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.progressDialog.dismiss();
        parent.activity.finish();
    }
}
