/*
 * On the UI thread, smoothly scrolls the colour strip sideways by colorOffset, reaching the bar
 * through three levels of owner.
 */
package unnamed;

class ColorScrollRunnable implements Runnable {
	final ColorScrollDelayTask owner;

	ColorScrollRunnable(final ColorScrollDelayTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.owner.bottomBar.colorElementsView.smoothScrollBy(owner.owner.owner.bottomBar.colorOffset, 0);
	}
}
