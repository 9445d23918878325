/*
 * A ShareStateCallback fixed to the key "sync_facebook", with no behavior of its own.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class FacebookShareCallback extends ShareStateCallback {

    public FacebookShareCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_facebook");
    }
}
