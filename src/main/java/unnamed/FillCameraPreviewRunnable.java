/*
 * Runs the fragment's stored load task through VideoStickerFragment.startLoadTask whenever this
 * Runnable is executed, wherever it is posted.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class FillCameraPreviewRunnable implements Runnable {
   final VideoStickerFragment fragment;
   public FillCameraPreviewRunnable(VideoStickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      VideoStickerFragment.startLoadTask(fragment, VideoStickerFragment.getLoadTask(fragment));
   }
}
