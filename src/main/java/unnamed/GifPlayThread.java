/*
 * Background loop that animates a TGifView by pulling frames from the view's decoder, storing each
 * as the view's current image and posting a redraw message, then sleeping for that frame's delay.
 * The view's isRun and pause flags are read on every pass, so another thread can stop or hold
 * playback by setting them.
 */
package unnamed;

import android.os.Message;
import android.os.SystemClock;

import com.brinedor.tgifview.TGifView;

public class GifPlayThread extends Thread {
   final TGifView gifView;

   private GifPlayThread(TGifView gifView) {
      this.gifView = gifView;
   }

   public GifPlayThread(TGifView gifView, GifLoaderHelper helper) {
      this(gifView);
   }

   @Override
   public void run() {
      if(this.gifView.gifDecoder != null) {
         GifFrame frame = null;

         while(true) {
            if(!this.gifView.isRun) {
               return;
            }

            if(!this.gifView.pause) {
               frame = this.gifView.gifDecoder.nextFrame();
               if(frame == null) {
                  return;
               }

               this.gifView.currentImage = frame.image;
               long delay = frame.delay;
               // A frame with no delay would otherwise be posted with no pause between redraws, so
               // 100 ms is used instead.
               if(delay == 0L) {
                  delay = 100L;
               }

               // Play-once mode spreads all frames over one second
               if(this.gifView.bIsOnce && this.gifView.gifDecoder.getFrameCount() > 0) {
                  // With 20 frames each waits 1000 / 20 = 50 ms; integer division gives 0 ms once
                  // there are more than 1000 frames.
                  delay = 1000 / this.gifView.gifDecoder.getFrameCount();
               }

               if(this.gifView.redrawHandler != null) {
                  Message message = this.gifView.redrawHandler.obtainMessage();
                  this.gifView.redrawHandler.sendMessage(message);
                  SystemClock.sleep(delay);
                  continue;
               }
               // With no redraw handler the loop ends, so the handler must be set before the
               // thread starts.
               break;
            } else {
               // While paused, the thread checks again every 100 ms instead of decoding.
               SystemClock.sleep(100L);
            }
         }
      }

   }
}
