/*
 * A ShareStateCallback bound to the share screen under the "sync_instagram" key; it adds nothing
 * else.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class InstagramBitmapCallback extends ShareStateCallback {

    public InstagramBitmapCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_instagram");
    }
}
