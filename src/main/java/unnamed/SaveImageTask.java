/*
 * Runnable that shows the share helper's save alert for NewPhotoShareActivity, with the activity's
 * alert listener as callback.
 */
package unnamed;

import com.calmedex.activity.NewPhotoShareActivity;

public class SaveImageTask implements Runnable {
    final NewPhotoShareActivity activity;

    public SaveImageTask(NewPhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareHelper.showAlert(activity, "save", activity.fotoAlertShowLisener);

    }
}
