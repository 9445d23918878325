/*
 * UI-thread step after the softened bitmap is ready: hides the progress indicator, then asks the
 * filter activity to show the image.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

class BitmapReadyRunnable
    implements Runnable
{

    final BitmapProcessTask parent;

    BitmapReadyRunnable(BitmapProcessTask bitmapprocesstask)
    {
        parent = bitmapprocesstask;
    }

    @Override
    public void run()
    {
        parent.parent.activity.hideProgress();
        ProEditFilterActivity.showImage(parent.parent.activity);
    }
}
