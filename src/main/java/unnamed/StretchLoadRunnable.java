/*
 * Reads the current bitmap from AppSession into the stretch activity. It then posts
 * StretchLoadFailRunnable if the bitmap is null, or StretchLoadSuccessRunnable otherwise, so the
 * dialog and activity calls run on the UI thread.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

public class StretchLoadRunnable implements Runnable {
    final ProEditNewStretchActivity activity;
    
    public StretchLoadRunnable(ProEditNewStretchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ProEditNewStretchActivity.setSourceBitmap(activity, AppSession.getInstance().getCurrentBitmap());
        if (ProEditNewStretchActivity.getSourceBitmap(activity) == null) {
            activity.runOnUiThread(new StretchLoadFailRunnable(this));
        } else {
            activity.runOnUiThread(new StretchLoadSuccessRunnable(this));
        }
    }
}
