/*
 * Does no work of its own: running it only posts ImageRefreshUi to the UI thread, which shows the
 * unedited originalBitmap.
 */
package unnamed;

import com.brinedor.makeup.FotoMakeupAdvanceActivity;

public class ImageRefreshTask implements Runnable {

    final FotoMakeupAdvanceActivity activity;

    public ImageRefreshTask(FotoMakeupAdvanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ImageRefreshUi(this));
    }
}
