/*
 * Sends the result to one of three UI-thread runnables: FillDataRunnable when entries parse,
 * LoadEmptyRunnable when the object or its "data" array is empty or missing, and LoadErrorRunnable
 * when an exception escapes. Nothing runs while the fragment has no activity.
 */
package unnamed;

import android.util.Log;

import com.brinedor.tiezhicam.VideoStickerFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses sticker library JSON, either fresh or cached. It rebuilds VideoStickerManager and posts
 * the UI update.
 */
public class OnlineLibraryLoadRunnable implements Runnable {
   final VideoStickerFragment fragment;
   final JSONObject data;
   final boolean fromCache;
   public OnlineLibraryLoadRunnable(VideoStickerFragment fragment, JSONObject data, boolean fromCache) {
      this.fragment = fragment;
      this.data = data;
      this.fromCache = fromCache;
   }

   @Override
   public void run() {
      try {
         if (fragment.getActivity() != null) {
            // Requests are re-allowed before parsing, so they stay allowed even if parsing later
            // fails.
            fragment.requestAllowed = true;
            boolean bShowEmpty = false;
            if (data != null && data instanceof JSONObject && data.length() > 0) {
               JSONArray list = JsonUtils.getJSONArray(data, "data");
               // Only fresh data is written back, replacing the previous cache entry. Any failure
               // in the cache write is swallowed so that parsing still goes ahead.
               if (!fromCache) {
                  try {
                     VideoStickerFragment.getDataCache(fragment).remove("ACACHE_VIDEOSTICKER_ONLINELIB_JSON_TAG");
                     VideoStickerFragment.getDataCache(fragment).put(
                                     "ACACHE_VIDEOSTICKER_ONLINELIB_JSON_TAG", data,
                                     300);

                  } catch (Throwable e) {
                  }
               }
               if (list != null && list.length() > 0) {
                  Log.e("VideoStickerFragment", "start fill data");
                  // Clearing first leaves the manager holding only this response's types. Entries
                  // that are empty or that parse to null are skipped.
                  VideoStickerManager.getInstance().clearTypes();
                  for (int i = 0; i < list.length(); i++) {
                     JSONObject obj = JsonUtils.getObject(list, i);
                     if (obj != null && obj.length() > 0) {
                        VideoStickerType type = VideoStickerConfigLoader.parse(obj, false);
                        if (type != null) {
                           VideoStickerManager.getInstance().addType(type);
                        }
                     }
                  }
                  VideoStickerManager.getInstance().notifyUpdated();
                  // The activity is checked again because it may have gone away during parsing.
                  if (fragment.getActivity() != null) {
                     fragment.getActivity().runOnUiThread(new FillDataRunnable(this));
                  }
               } else {
                  bShowEmpty = true;
               }
            } else {
               bShowEmpty = true;
            }

            if (bShowEmpty && fragment.getActivity() != null) {
               fragment.getActivity().runOnUiThread(new LoadEmptyRunnable(this));
            }
         }
      } catch (Exception e) {
         // The error runnable is posted only while an activity is still attached to the fragment.
         if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LoadErrorRunnable(this));
         }
      }
   }
}
