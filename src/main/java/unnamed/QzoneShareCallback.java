/*
 * Hands ShareStateCallback the share screen and the key "sync_qqzone"; all behaviour comes from
 * there.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class QzoneShareCallback extends ShareStateCallback {

    public QzoneShareCallback(NewPhotoShareActivity activity) {
        super(activity, "sync_qqzone");
    }
}
