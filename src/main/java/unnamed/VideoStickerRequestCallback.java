/*
 * Handles the sticker library request result. On success the response is parsed through
 * loadStickersFromJson as non-cached data and a success event is logged. On failure only a failure
 * event is logged. Both paths re-allow requests, but the failure path does so only while the
 * fragment still has an activity.
 */
package unnamed;

import android.util.Log;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.calmedex.application.CalmedexApplication;

import org.json.JSONObject;

public class VideoStickerRequestCallback implements RequestCallback {
   final VideoStickerFragment fragment;
   public VideoStickerRequestCallback(VideoStickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(int statusCode, JSONObject response) {
      fragment.requestAllowed = true;
      Log.e("VideoStickerFragment", "videosticker request success");
      // Passing false marks the data as fresh, so the loader writes it to the cache.
      VideoStickerFragment.loadStickersFromJson(fragment, response, false);
      AdWallFactory.logEvent(CalmedexApplication.appContext, "Videostickerrequest", "success");
   }

   @Override
   public void onFailure(int i, String s) {
      if (fragment.getActivity() != null) {
         AdWallFactory.logEvent(CalmedexApplication.appContext, "Videostickerrequest", "failure");
         fragment.requestAllowed = true;
      }
   }
}
