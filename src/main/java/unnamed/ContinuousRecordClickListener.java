/*
 * Starts recording on a click only when the fragment's GL view is in the prepare-continuous-record
 * state; in any other state, including during a continuous recording, the click does nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

import jp.co.cyberagent.android.gpuimage.camera.CameraGLSurfaceView.EnumCameraCaptureState;

public class ContinuousRecordClickListener implements View.OnClickListener {
	final VideoStickerFragment fragment;
	
	public ContinuousRecordClickListener(VideoStickerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Log.e("VideoStickerFragment", "continousRecordListener");
		// The empty branch ignores clicks while a continuous recording is already running.
		if (VideoStickerFragment.getGlView(fragment).getCaptureState() == EnumCameraCaptureState.STATE_CONTINOUS_RECORD) {			
		} else {
			if (VideoStickerFragment.getGlView(fragment).getCaptureState() == EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD) {
				VideoStickerFragment.startRecording(fragment);
			}
		}
	}
}
