/*
 * Runnable for a failed home-wall step in NewPhotoShareActivity; it only writes an info log under
 * the tag test.
 */
package unnamed;

import android.util.Log;

import com.calmedex.activity.NewPhotoShareActivity;

public class HomeWallFailedTask implements Runnable {
    final NewPhotoShareActivity activity;

    public HomeWallFailedTask(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {

		Log.i("test", "home wall failed");
	}
}
