/*
 * Receives the filter output for the adjust screen. The output either becomes the shown edit
 * bitmap or, when processing produced nothing, triggers a message and closes the screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditAdjustActivity;

import java.util.ArrayList;

/**
 * 调整后的回调
 */
public class AdjustProcessCallback implements ImageProcessCallback {

	private final ProEditAdjustActivity activity;

	public AdjustProcessCallback(ProEditAdjustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void StartProcessing(int count) {

	}

	@Override
	public void DidProcessed(ArrayList<Bitmap> bitmapList, int count) {

		// Only the first bitmap is used, so an empty list would throw here.
		Bitmap adjustBitmap = bitmapList.get(0);

		if (adjustBitmap == null) {
			activity.hideProcessDialog();
			Toast.makeText(activity.getApplicationContext(), 2131100389, Toast.LENGTH_SHORT)
			        .show();
			activity.finish();
		} else {
			ProEditAdjustActivity.setEditBitmap(activity, adjustBitmap);
			// If the stored bitmap reads back null, the method returns with the progress dialog
			// still showing.
			if (ProEditAdjustActivity.getEditBitmap(activity) == null) {
				return;
			}

			activity.hideProcessDialog();
			ProEditAdjustActivity.showEditBitmap(activity);
		}

	}
}
