/*
 * Renders the photo container, together with the tags drawn over the photo, into a new ARGB bitmap
 * and hands the result to the UI thread for saving. It reads the source bitmap from the photo view
 * and picks an integer upscale factor from the ratio of container area to bitmap area. It then
 * draws the container through a scaled canvas and posts a BitmapApplyRunnable. If reading the
 * source throws, it posts an ActivityFinishRunnable instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

public class TagBitmapCaptureTask implements Runnable {
	
	public TagBitmapCaptureTask(ProEditTagActivity act) {
		activity = act;
	}
	
	final ProEditTagActivity activity;
	@Override
	public void run() {
		Bitmap src;
		try {
			// The cast throws if the drawable is not a BitmapDrawable, and a missing drawable
			// throws NullPointerException on getBitmap; both cases reach the catch.
			src = ((BitmapDrawable) ProEditTagActivity.getPhotoView(activity).getDrawable()).getBitmap();
			// A null bitmap returns without posting anything, so the activity stays open and no
			// save happens.
			if (src == null) {
				// error
				return;
			}
		} catch (Exception e) {
			activity.runOnUiThread(new ActivityFinishRunnable(this));
			return;
		}
		
		int tempScale = 1;
		int temp = ProEditTagActivity.getPhotoContainer(activity).getWidth() *
				ProEditTagActivity.getPhotoContainer(activity).getHeight();
		// Upscaling happens only when the container has more pixels than the source bitmap;
		// otherwise the factor stays 1.
		if (temp > src.getWidth() *
				src.getHeight()) {
				// do scale
				float n = (float) temp / (src.getWidth() *
						src.getHeight()) + 1;
				// Example: a 1080x1920 container (2,073,600 px) over a 480x640 bitmap (307,200 px)
				// gives 6.75 + 1 = 7.75, which truncates to 7.
				tempScale = (int) n;
				// Area grows with the square of the side length, so the square root turns the
				// ratio into a per-side factor: sqrt(7) = 2.64 truncates to 2. The clamps keep the
				// factor between 1 and 5.
				tempScale = (int) Math.sqrt(tempScale);
				if (tempScale < 1) {
					tempScale = 1;
				}
				if (tempScale > 5) {
					tempScale = 5;
				}
		}
		
		Bitmap bmap = Bitmap.createBitmap(tempScale * src.getWidth(),
				tempScale * src.getHeight(),
				Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(bmap);
		// The canvas scale multiplies the upscale factor by the activity's photo scale, so the
		// container's drawing is enlarged by both before landing in the bitmap.
		canvas.scale(tempScale * ProEditTagActivity.getPhotoScale(activity),
				tempScale * ProEditTagActivity.getPhotoScale(activity));
		ProEditTagActivity.getPhotoContainer(activity).draw(canvas);
		
		activity.runOnUiThread(new BitmapApplyRunnable(this, bmap));
	}

}
