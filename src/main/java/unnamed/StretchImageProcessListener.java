/*
 * Receives processed images for the stretch screen and uses only the first bitmap. StartProcessing
 * does nothing, and the thread number is never read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

import java.util.ArrayList;

public class StretchImageProcessListener implements ImageProcessCallback {
	final ProEditNewStretchActivity activity;
	
	public StretchImageProcessListener(ProEditNewStretchActivity activity){
		this.activity = activity;
	}

	@Override
	public void StartProcessing(int currentThread) {
	}

	@Override
	public void DidProcessed(ArrayList<Bitmap> processedImageList, int currentThread) {
		// An empty list makes get(0) throw IndexOutOfBoundsException.
		Bitmap possibleBmp = processedImageList.get(0);
		// A null first bitmap dismisses the dialog, shows a short toast from a string resource,
		// and closes the activity.
		if(possibleBmp == null){
			activity.progressDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(),
					2131100389,
					Toast.LENGTH_SHORT).show();
			activity.finish();
		}else{
			ProEditNewStretchActivity.setSourceBitmap(activity, possibleBmp);
			if (ProEditNewStretchActivity.getSourceBitmap(activity) != null) {
				activity.progressDialog.dismiss();
				ProEditNewStretchActivity.loadResult(activity);
			}
		}
		
	}

}
