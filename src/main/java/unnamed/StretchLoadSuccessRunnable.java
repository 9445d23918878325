/*
 * UI-thread step after a bitmap was found: dismisses the progress dialog, then calls the
 * activity's static loadResult helper.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

class StretchLoadSuccessRunnable implements Runnable {
    final StretchLoadRunnable parent;
    
    StretchLoadSuccessRunnable(StretchLoadRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.activity.progressDialog.dismiss();
        ProEditNewStretchActivity.loadResult(parent.activity);
    }
}
