/*
 * Makes the colour strip visible if it is not already. It then schedules ColorScrollDelayTask on a
 * new Timer 50 ms later, which brings the scroll back to the UI thread.
 */
package unnamed;

import android.view.View;

import java.util.Timer;

class ColorViewShowRunnable implements Runnable {
	final ColorScrollTimerTask owner;

	ColorViewShowRunnable(final ColorScrollTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.bottomBar.colorElementsView.getVisibility() != View.VISIBLE) {
			owner.bottomBar.colorElementsView.setVisibility(View.VISIBLE);
		}
		new Timer().schedule(new ColorScrollDelayTask(this), 50);
	}
}
