/*
 * Handles accept and cancel from the action bar. Cancel resets the preview. Accept shows loading
 * and starts a worker thread: CaptureBitmapRunnable when photoEdited is false, and
 * SaveBitmapRunnable when it is true.
 */
package unnamed;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;

public class SaveActionListener implements BorderActionListener {
	final ProEditZongYiActivity activity;
	public SaveActionListener(ProEditZongYiActivity a) {
		activity = a;
	}

	@Override
	public void onCancel() {
        ProEditZongYiActivity.resetPreview(activity);
	}

	@Override
	public void onAccept() {
		// Accept does nothing while the bottom bar or the ZiMu list is visible.
		if (activity.bottomBar.getVisibility() == View.VISIBLE) {
			return;
		}
		
		if (activity.zimuListView != null && activity.zimuListView.getVisibility() == View.VISIBLE) {
			return;
		}
		
		// Both workers read the photo bitmap's width and height, so a null or recycled bitmap has
		// to stop the save here.
		if(ProEditZongYiActivity.getPhotoBitmap(activity)==null||ProEditZongYiActivity.getPhotoBitmap(activity).isRecycled())
			return;
		if(!activity.photoEdited)
		{
			EventLogger.logEvent("zimu");
            ProEditZongYiActivity.showLoading(activity, true, "");
			(new Thread(new CaptureBitmapRunnable(this))).start();
		}
		else
		{
			FlurryAgent.logEvent("PhotoSave_Zongyi");
	        ProEditZongYiActivity.showLoading(activity, true, "");
	        (new Thread(new SaveBitmapRunnable(this))).start();
		}
	}
}
