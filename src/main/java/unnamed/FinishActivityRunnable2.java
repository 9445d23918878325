/*
 * Finishes the host activity, and is posted to the UI thread by
 * VideoStickerCameraCallback.onCameraError.
 */
package unnamed;

class FinishActivityRunnable2 implements Runnable {
   final VideoStickerCameraCallback owner;
   FinishActivityRunnable2(VideoStickerCameraCallback owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      owner.fragment.getActivity().finish();
   }
}
