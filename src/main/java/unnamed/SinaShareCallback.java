/*
 * Binds the parent share state callback to the key "sync_sina" for the given share screen.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class SinaShareCallback extends ShareStateCallback {

    public SinaShareCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_sina");
    }
}
