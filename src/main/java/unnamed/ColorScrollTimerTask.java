/*
 * First step of revealing the colour strip. From the timer thread it posts ColorViewShowRunnable
 * to the UI thread, so the bar's context must be an Activity.
 */
package unnamed;

import android.app.Activity;

import com.brinedor.makeup.MakeUpAdvBottomBarView;

import java.util.TimerTask;

public class ColorScrollTimerTask extends TimerTask {
	final MakeUpAdvBottomBarView bottomBar;

	public ColorScrollTimerTask(MakeUpAdvBottomBarView bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void run() {
		((Activity) bottomBar.getContext()).runOnUiThread(new ColorViewShowRunnable(this));
	}
}
