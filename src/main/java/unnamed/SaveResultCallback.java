/*
 * Handles a save result. The path is passed to ImageFileUtil.scanFile before the result is
 * checked, and a successful save with a path is reported through the fragment callback's
 * onCaptureError. The fragment's resources are released in every case.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.calmedex.application.CalmedexApplication;

class SaveResultCallback implements BitmapSaveListener {
	
	final SaveBitmapRunnable2 task;
	
	SaveResultCallback(SaveBitmapRunnable2 task){
		this.task = task;
	}
	
	@Override
	public void onSaved(boolean result, String path) {
		ImageFileUtil.scanFile(path, CalmedexApplication.appContext);
		
		if (result && path != null) {
			if (VideoStickerFragment.getCallback(task.fragment) != null) {
				 VideoStickerFragment.getCallback(task.fragment).onCaptureError(path);
			}	
		}
		
		VideoStickerFragment.releaseResources(task.fragment);
	}
	
}
