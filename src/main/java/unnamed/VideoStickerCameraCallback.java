/*
 * Reacts to camera events for the fragment. A camera error finishes the activity on the UI thread,
 * and switchCamera cycles the flash mode. onResume restores capture state by hiding the focus
 * indicator, notifying the callback, re-queuing the recorder's encoder, and re-applying a
 * face-swap sticker if one is current.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.brinedor.tiezhicam.VideoStickerSwipeFaceInfo;

import jp.co.cyberagent.android.gpuimage.camera.CameraGLSurfaceView;

public class VideoStickerCameraCallback implements TopContainerListener {
   final VideoStickerFragment fragment;
   public VideoStickerCameraCallback(VideoStickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCameraError() {
      // The finish is skipped when the fragment is no longer attached to an activity.
      if (fragment.getActivity() != null)
         fragment.getActivity().runOnUiThread(new FinishActivityRunnable2(this));
   }

   @Override
   public void switchCamera() {
      // On the rear camera with a non-empty flash list, the index advances and wraps by the list
      // size. For example, a value of 3 with a 3-entry list becomes 0.
      if (VideoStickerFragment.getGlView(fragment).getFlashLightList().size() != 0 && !VideoStickerFragment.getGlView(fragment).isFrontFacing()){
         VideoStickerFragment.nextFlashIndex(fragment);
         VideoStickerFragment.setFlashIndex(fragment, VideoStickerFragment.getFlashIndex(fragment) % VideoStickerFragment.getGlView(fragment).getFlashLightList().size());
         fragment.applyFlashMode(VideoStickerFragment.getFlashIndex(fragment));
      } 
      else if ((VideoStickerFragment.getGlView(fragment).getCaptureState() == CameraGLSurfaceView.EnumCameraCaptureState.STATE_CONTINUOUS_PHOTO
         || VideoStickerFragment.getGlView(fragment).getCaptureState() == CameraGLSurfaceView.EnumCameraCaptureState.STATE_TAKE_PHOTO)
            && VideoStickerFragment.getGlView(fragment).isFrontFacing()){
               VideoStickerFragment.nextFlashIndex(fragment);
               VideoStickerFragment.setFlashIndex(fragment, VideoStickerFragment.getFlashIndex(fragment) % 3);
               fragment.applyFlashMode(VideoStickerFragment.getFlashIndex(fragment));
            }
   }

   @Override
   public void onResume() {
      fragment.hideFocusIndicator();
      if (VideoStickerFragment.getCallback(fragment) != null)
         VideoStickerFragment.getCallback(fragment).onCapturePrepared();
      // Re-queuing the recorder's encoder reconnects rendering to it after the resume.
      if (VideoStickerFragment.getRecorder(fragment) != null) {
         fragment.queueRender(VideoStickerFragment.getRecorder(fragment).getEncoder());
      }
      if (VideoStickerFragment.getCurrentSticker(fragment) != null
            && VideoStickerFragment.getCurrentSticker(fragment) instanceof VideoStickerSwipeFaceInfo){
         VideoStickerSwipeFaceInfo info = (VideoStickerSwipeFaceInfo) VideoStickerFragment.getCurrentSticker(fragment);
         // The face-swap sticker is re-applied with its source image and stored config points, so
         // the swap survives the resume.
         VideoStickerFragment.applyFaceSwapStatic(fragment, info.getSrcImage(), info.needConfig, info.mCfgPoints, true);
      }
   }
}
