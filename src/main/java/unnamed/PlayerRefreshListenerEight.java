/*
 * Share-result callback that ignores both result flags and always asks the player activity to
 * refresh its player through a static hook.
 */
package unnamed;

import com.brinedor.tiezhicam.ActivityMediaPlayerTest;

public class PlayerRefreshListenerEight implements ShareResultListener {
   final ActivityMediaPlayerTest activity;

   public PlayerRefreshListenerEight(ActivityMediaPlayerTest activity) {
      this.activity = activity;
   }

   @Override
   public void onShareResult(boolean first, boolean second) {
      ActivityMediaPlayerTest.refreshPlayer(this.activity);
   }
}
