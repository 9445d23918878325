/*
 * Waits two seconds on the calling thread, then posts ShowSaveHintTask to the UI thread.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class SaveDelayTask implements Runnable {
    final NewPhotoShareActivity activity;

    public SaveDelayTask(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		try {
			// An interrupt only cuts the wait short, and the hint still shows.
			Thread.sleep(2000);
		} catch (InterruptedException e) {

		}

		activity.runOnUiThread(new ShowSaveHintTask(this));
	}
}
