/*
 * Timer-thread task that hands ColorScrollRunnable to the UI thread. The bar's context must be an
 * Activity, or the cast fails.
 */
package unnamed;

import android.app.Activity;

import java.util.TimerTask;

class ColorScrollDelayTask extends TimerTask {
	final ColorViewShowRunnable owner;

	ColorScrollDelayTask(final ColorViewShowRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		((Activity) owner.owner.bottomBar.getContext()).runOnUiThread(new ColorScrollRunnable(this));
	}
}
