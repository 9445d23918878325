/*
 * UI-thread step after the stretch view's bitmap was stored: calls the activity's static
 * onSaveDone helper.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

class StretchSaveBitmapSuccessRunnable implements Runnable {
    final StretchSaveBitmapRunnable parent;
    
    StretchSaveBitmapSuccessRunnable(StretchSaveBitmapRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ProEditNewStretchActivity.onSaveDone(parent.activity);
    }
}
