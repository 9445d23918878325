/*
 * Receives image processing results for the ZongYi activity. The start callback does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

import java.util.ArrayList;

public class ZongYiImageCallback implements ImageProcessCallback {
	final ProEditZongYiActivity activity;
	public ZongYiImageCallback(ProEditZongYiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void StartProcessing(int styleIndex) {
	}

	@Override
	public void DidProcessed(ArrayList<Bitmap> bitmaps, int styleIndex) {
		// Loading is hidden first on both outcomes. A null first bitmap resets the preview and
		// shows a toast from a string resource. Otherwise the bitmap becomes the preview bitmap
		// and the preview is refreshed.
		ProEditZongYiActivity.showLoading(activity, false, "");
		Bitmap bitmap = bitmaps.get(0);
		if(bitmap==null)
		{
			ProEditZongYiActivity.resetPreview(activity);
			Toast.makeText(activity.getApplicationContext(),2131100389,Toast.LENGTH_SHORT).show();
		}
		else
		{
            ProEditZongYiActivity.setPreviewBitmap(activity, bitmap);
            ProEditZongYiActivity.refreshPreview(activity);
		}
	}}
