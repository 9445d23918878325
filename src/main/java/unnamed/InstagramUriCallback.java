/*
 * A ShareStateCallback bound to the share screen under the "sync_instagram" key.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class InstagramUriCallback extends ShareStateCallback {

    public InstagramUriCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_instagram");
    }
}
