/*
 * Scrolls the shape strip sideways by offset1 pixels at once, on the thread ScrollTimerTask posts
 * it to.
 */
package unnamed;

class ScrollRunnable implements Runnable {
	final ScrollTimerTask owner;

	ScrollRunnable(final ScrollTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.bottomBar.shapeHorizontalScrollView.scrollBy(owner.bottomBar.offset1, 0);
	}
}
