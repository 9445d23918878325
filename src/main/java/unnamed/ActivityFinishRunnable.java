/*
 * Finishes the capture task's activity; the capture task posts this to the UI thread when reading
 * the photo bitmap throws.
 */
package unnamed;

class ActivityFinishRunnable implements Runnable {
	ActivityFinishRunnable(TagBitmapCaptureTask task) {
		this.task = task;
	}
	final TagBitmapCaptureTask task;
	@Override
	public void run() {
		task.activity.finish();
	}
}
