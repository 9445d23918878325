/*
 * Image processing callbacks for the tag activity. Start shows progress, and the result handler
 * reads only the first bitmap of the list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditTagActivity;

import java.util.ArrayList;

public class TagImageCallback implements ImageProcessCallback {
    final ProEditTagActivity activity;
    public TagImageCallback(ProEditTagActivity a) {
        activity = a;
    }
	@Override
	public void StartProcessing(int styleIndex) {
		activity.showProgress();
	}

	@Override
	public void DidProcessed(ArrayList<Bitmap> bitmaps, int styleIndex) {
		Bitmap bitmap = bitmaps.get(0);
		// A null first bitmap means processing failed. Progress is dismissed, a toast from a
		// string resource is shown, and the activity finishes.
		if(bitmap==null)
		{
			activity.dismissProgress();
			Toast.makeText(activity.getApplicationContext(),2131100389,Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
        ProEditTagActivity.getPhotoView(activity).setImageBitmap(bitmap);
		
		if (bitmap != null) {
			
			activity.dismissProgress();
            // When dirty is set, the photo frame is laid out again. Otherwise only the exiting
            // flag is set.
            if (activity.dirty) {
                ProEditTagActivity.layoutPhotoFrame(activity);
            } else {
                activity.exiting = true;
            }
		}
	}}
