/*
 * Forwards MuxerEncoder lifecycle events to the fragment's render queue: a prepared encoder is
 * queued, and null is queued when it stops. Other MediaEncoder types are only logged.
 */
package unnamed;

import android.util.Log;

import com.brinedor.tiezhicam.VideoStickerFragment;

public class VideoEncoderListener implements EncoderListener {
   final VideoStickerFragment fragment;
   public VideoEncoderListener(VideoStickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPrepared(MediaEncoder encoder) {
      Log.i("VideoStickerFragment", "onPrepared:encoder=" + encoder);
      if (encoder instanceof MuxerEncoder) {
         fragment.queueRender(((MuxerEncoder) encoder));
      }
   }

   @Override
   public void onStopped(MediaEncoder encoder) {
      Log.i("VideoStickerFragment", "onStopped:encoder=" + encoder);
      if (encoder instanceof MuxerEncoder) {
         // The cast picks the MuxerEncoder overload of queueRender for the null argument.
         fragment.queueRender((MuxerEncoder) null);
      }
   }
}
