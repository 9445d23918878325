/*
 * A share-state callback for the share screen that hands the fixed key "sync_moment" to its base
 * class.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class MomentsShareCallback extends ShareStateCallback {

    public MomentsShareCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_moment");
    }
}
