/*
 * Hands ShareStateCallback the share screen and the key "sync_qqweibo"; all behaviour comes from
 * there.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class QqWeiboShareCallback extends ShareStateCallback {

    public QqWeiboShareCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_qqweibo");
    }
}
