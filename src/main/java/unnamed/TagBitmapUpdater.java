/*
 * On the UI thread, hides the progress indicator, shows the given bitmap in the activity's photo
 * view and then has the activity lay out the photo frame again. The activity is reached through
 * the holder's owner.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

class TagBitmapUpdater implements Runnable {

	TagBitmapUpdater(
			TagImageHolder taskWithImageHolder,
			Bitmap photoBmap) {
		holder = taskWithImageHolder;
		bitmap = photoBmap;
	}
	
	final TagImageHolder holder;
	final Bitmap bitmap;
	@Override
	public void run() {
		holder.owner.activity.dismissProgress();
		
		// UI
		ProEditTagActivity.getPhotoView(holder.owner.activity)
			.setImageBitmap(bitmap);
		
		ProEditTagActivity.layoutPhotoFrame(holder.owner.activity);
	}
}
