/*
 * Runnable that asks the media player activity to initialise its player through a static hook, on
 * whatever thread it is posted to.
 */
package unnamed;

import com.brinedor.tiezhicam.ActivityMediaPlayerTest;

public class MediaPlayerTestRunnable implements Runnable {
   final ActivityMediaPlayerTest activity;

   public MediaPlayerTestRunnable(ActivityMediaPlayerTest activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      ActivityMediaPlayerTest.initPlayer(this.activity);
   }
}
