/*
 * Hands ShareStateCallback the share screen and the key "sync_qq"; all behaviour comes from there.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class QqShareCallback extends ShareStateCallback {

    public QqShareCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_qq");
    }
}
