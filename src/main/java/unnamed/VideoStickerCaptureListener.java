/*
 * Maps capture-button gestures onto the fragment. A tap stops any recording and requests a photo.
 * onLongPressEnd starts recording only from the prepare-record state, then locks the tabs and
 * disables the capture-mode button. onLongPressStart stops and saves only an active continuous
 * recording, then unlocks the tabs and re-enables the button.
 */
package unnamed;

import android.util.Log;

import com.brinedor.tiezhicam.VideoStickerFragment;

import jp.co.cyberagent.android.gpuimage.camera.CameraGLSurfaceView.EnumCameraCaptureState;

public class VideoStickerCaptureListener implements CaptureButtonActionListener {

   final VideoStickerFragment fragment;
   public VideoStickerCaptureListener(VideoStickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onTap() {
      Log.e("VideoStickerFragment","VideoStickerCaptureButton  CaptureClicked");
      // Stopping recording before the photo request keeps a tap from leaving a recording running.
      VideoStickerFragment.stopRecordingStatic(fragment);
      VideoStickerFragment.getGlView(fragment).setCapturePhoto(true);
   }

   @Override
   public void onLongPressStart() {
      Log.e("VideoStickerFragment", "VideoStickerCaptureButton  endCapture");
      if (VideoStickerFragment.getGlView(fragment).getCaptureState() == EnumCameraCaptureState.STATE_CONTINOUS_RECORD){
         VideoStickerFragment.stopAndSaveRecording(fragment);
      }
      VideoStickerFragment.setTabsLocked(fragment, false);

      VideoStickerFragment.getCaptureModeButton(fragment).setEnabled(true);
   }

   @Override
   public void onLongPressEnd() {
      Log.e("VideoStickerFragment","VideoStickerCaptureButton startCapture");
      if (VideoStickerFragment.getGlView(fragment).getCaptureState() == EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD){
         VideoStickerFragment.startRecording(fragment);
         VideoStickerFragment.setTabsLocked(fragment, true);
      }

      // The button is disabled even when recording did not start because the state was different.
      VideoStickerFragment.getCaptureModeButton(fragment).setEnabled(false);
   }
}
