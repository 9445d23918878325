/*
 * Passes the bitmap rendered by the capture task to the activity's static saveBitmap method. It is
 * posted with runOnUiThread, so that call begins on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

class BitmapApplyRunnable implements Runnable {
	BitmapApplyRunnable(TagBitmapCaptureTask task, Bitmap bmap) {
		this.task = task;
		bitmap = bmap;
	}
	final TagBitmapCaptureTask task;
	final Bitmap bitmap;
	
	@Override
	public void run() {
		ProEditTagActivity.saveBitmap(task.activity, bitmap);
	}
}
