/*
 * Runnable that calls the fragment's requestOnline, so that the call can be posted to run later.
 */
package unnamed;

import com.calmedex.pip.activity.PipStyleFragment;

public class RequestOnlineRunnable implements Runnable {
    final PipStyleFragment fragment;
    public RequestOnlineRunnable(PipStyleFragment fragment) { this.fragment = fragment; }
    @Override
    public void run() { fragment.requestOnline(); }
}
