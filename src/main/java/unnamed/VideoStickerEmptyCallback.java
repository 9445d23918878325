package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * EmptyCallback for the fragment. onEmpty has no effect here.
 */
public class VideoStickerEmptyCallback implements EmptyCallback {
   final VideoStickerFragment fragment;
   public VideoStickerEmptyCallback(VideoStickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onEmpty() {

   }
}
