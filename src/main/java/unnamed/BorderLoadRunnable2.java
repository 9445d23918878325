/*
 * Wraps ProEditBorderActivity.triggerOnlineLoad in a Runnable so it can be posted or handed to a
 * thread; run does nothing else.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;

public class BorderLoadRunnable2 implements Runnable {
    final ProEditBorderActivity activity;

    public BorderLoadRunnable2(ProEditBorderActivity proEditBorderActivity) {
        this.activity = proEditBorderActivity;
    }

    @Override
    public void run() {
        ProEditBorderActivity.triggerOnlineLoad(this.activity);
    }
}
