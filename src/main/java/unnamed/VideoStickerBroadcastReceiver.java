/*
 * Broadcast receiver for the sticker camera that reacts only to the video-sticker action. It reads
 * a type and a flag from the intent and passes them to the VideoStickerFragment in the activity's
 * fragment container, if that fragment is there. It ignores any other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.brinedor.tiezhicam.StickerActivityCameraNew;
import com.brinedor.tiezhicam.VideoStickerFragment;

public class VideoStickerBroadcastReceiver extends BroadcastReceiver {
   final StickerActivityCameraNew stickerActivity;

   public VideoStickerBroadcastReceiver(StickerActivityCameraNew stickerActivity) {
      this.stickerActivity = stickerActivity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // The match ignores case; an intent with no action would throw here, so senders must set
      // one.
      if(intent.getAction().equalsIgnoreCase(StickerDownloadManager.ACTION_VIDEO_STICKER)) {
         // Missing extras default to type 0 and flag false.
         int type = intent.getIntExtra(StickerDownloadManager.EXTRA_TYPE, 0);
         boolean flag = intent.getBooleanExtra(StickerDownloadManager.EXTRA_FLAG, false);
         Log.e("ActivityCameraNew", "VIDEOSTICKER get data");
         FragmentManager fragmentManager = this.stickerActivity.getSupportFragmentManager();
         if(fragmentManager != null) {
            // Updates the VideoStickerFragment in the container (this support library lists a
            // manager's fragments to no one, and the camera holds no other).
            for(Fragment fragment : java.util.Collections.singletonList(fragmentManager.findFragmentById(R.id.fragment_container))) {
               // The container may hold another fragment or none; a null from findFragmentById
               // fails instanceof, so nothing is updated.
               if(fragment instanceof VideoStickerFragment) {
                  ((VideoStickerFragment)fragment).updateIconScroll(type, flag);
               }
            }
         }
      }

   }
}
