/*
 * When it runs, it only calls requestOnline on the Compose2FreeBgView it was built with.
 */
package unnamed;

import com.calmedex.view.compose2.Compose2FreeBgView;

/** Once the online panel has slid in, its list is asked for. */
public class DelayedShowRunnable implements Runnable {
    final Compose2FreeBgView view;

    public DelayedShowRunnable(Compose2FreeBgView view) {
        this.view = view;
    }

    public void run() {
        view.requestOnline();
    }
}
