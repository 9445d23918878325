/*
 * Queued by LayoutReadyListener2. When run, it has the activity update its text input layout
 * through the owner's activity reference.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

class LayoutUpdateRunnable implements Runnable {
    final LayoutReadyListener2 owner;
    LayoutUpdateRunnable(LayoutReadyListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProEditZongYiActivity.updateTextInputLayout(owner.activity);
    }
}
