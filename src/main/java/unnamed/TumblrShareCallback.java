/*
 * Binds the parent share state callback to the key "sync_tumblr" for the given share screen.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class TumblrShareCallback extends ShareStateCallback {

    public TumblrShareCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_tumblr");
    }
}
