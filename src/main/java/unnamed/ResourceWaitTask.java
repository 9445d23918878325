/*
 * Fetches the current bitmap from AppSession into the activity, trying at most six times, then
 * hands off to ApplyComposeInfoRunnable on the UI thread.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

public class ResourceWaitTask implements Runnable {
    final ProEditNewBorderActivity activity;

    public ResourceWaitTask(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int attempt = 0;
        // There is no delay between tries; a bitmap found on the third try stops the loop at
        // attempt 3.
        while (ProEditNewBorderActivity.getSourceBitmap(activity) == null && attempt < 6) {
            attempt++;
            ProEditNewBorderActivity.setSourceBitmap(activity, AppSession.getInstance().getCurrentBitmap());
        }
        activity.runOnUiThread(new ApplyComposeInfoRunnable(this));
    }
}
