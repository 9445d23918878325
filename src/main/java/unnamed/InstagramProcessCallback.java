/*
 * Routes the processed image for the Instagram share screen. A null first bitmap shows a
 * network-error toast and reports failure; otherwise the bitmap goes to onBitmapProcessed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.calmedex.activity.PhotoShareToInstagramActivity;

import java.util.ArrayList;

public class InstagramProcessCallback implements ImageProcessCallback {
    final PhotoShareToInstagramActivity activity;

    public InstagramProcessCallback(PhotoShareToInstagramActivity activity) {
        this.activity = activity;
    }

	@Override
	public void StartProcessing(int id) {

	}

	@Override
	public void DidProcessed(ArrayList<Bitmap> bitmaplist, int requestid) {

		// Expects at least one entry and uses only the first.
		Bitmap bitmap = bitmaplist.get(0);

		if (bitmap == null) {
			Toast.makeText(activity.getApplicationContext(), R.string.shareprintimgnetworkerr, Toast.LENGTH_SHORT).show();
			activity.onProcessFailed();
		} else {
			activity.onBitmapProcessed(bitmap);
		}
	}
}
