/*
 * Runnable that finishes the given Third2CameraActivity, so the close can be posted to a handler
 * or thread.
 */
package unnamed;

import com.calmedex.activity.Third2CameraActivity;

public class FinishActivityTask implements Runnable {
    final Third2CameraActivity activity;

    public FinishActivityTask(Third2CameraActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.finish();
	}
}
