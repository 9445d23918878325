package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.brinedor.fotoproedit.activity.ProEditBorderActivity;
import com.calmedex.application.CalmedexApplication;

/**
 * 预览图就绪时的回调
 */
public class BorderBitmapCallback implements BitmapReadyCallback {

	private final ProEditBorderActivity activity;

	public BorderBitmapCallback(ProEditBorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		// When bitmaps need recycling, an old preview that differs from the original is detached from the
		// view before recycling, so the view never draws a recycled bitmap.
		if (CalmedexApplication.shouldRecycleBitmaps() && activity.originalBitmap != activity.previewBitmap
			          && activity.previewBitmap != null && !activity.previewBitmap.isRecycled()) {
			activity.imageView.setImageBitmap(null);
			activity.previewBitmap.recycle();
			activity.previewBitmap = null;
		}
		// A null bitmap still hides the dialog and clears borderSelected.
		if (bitmap != null) {
			activity.previewBitmap = bitmap;
			activity.imageView.setImageBitmap(activity.previewBitmap);
		}
		Log.v("test", "hide process");
		activity.hideLoadingDialog();

		activity.borderSelected = false;
	}
}
