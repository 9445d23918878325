/*
 * Binds the parent share state callback to the key "sync_twitter" for the given share screen.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class TwitterShareCallback extends ShareStateCallback {

    public TwitterShareCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_twitter");
    }
}
