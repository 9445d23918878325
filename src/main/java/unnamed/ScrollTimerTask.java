/*
 * Runs on a timer thread and posts ScrollRunnable to the main looper, so the scroll touches the
 * view on the UI thread. Unlike the colour tasks, it does not need the context to be an Activity.
 */
package unnamed;

import android.os.Handler;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

import java.util.TimerTask;

public class ScrollTimerTask extends TimerTask {
	final MakeUpAdvBottomBarView bottomBar;

	public ScrollTimerTask(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void run() {
		new Handler(bottomBar.getContext().getMainLooper()).post(new ScrollRunnable(this));
	}
}
