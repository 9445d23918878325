/*
 * Runs on the UI thread when the source bitmap is missing or recycled: logs the error, hides
 * progress and finishes the filter activity.
 */
package unnamed;

import android.util.Log;

class BitmapErrorRunnable
    implements Runnable
{

    final BitmapProcessTask parent;

    BitmapErrorRunnable(BitmapProcessTask bitmapprocesstask)
    {
        parent = bitmapprocesstask;
    }

    @Override
    public void run()
    {
        Log.e("ProEditFilterActivity", "process bitmap is null");
        parent.parent.activity.hideProgress();
        parent.parent.activity.finish();
    }
}
