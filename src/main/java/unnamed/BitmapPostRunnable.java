/*
 * Delivers a processed bitmap to the filter activity from the image container's message queue:
 * stores it as the filtered bitmap, then refreshes the image view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

class BitmapPostRunnable implements Runnable
{
    final BitmapResultHandler handler;
    final ProEditFilterActivity activity;
    final Bitmap bitmap;

    BitmapPostRunnable(BitmapResultHandler resultHandler, ProEditFilterActivity activity, Bitmap bitmap)
    {

        this.handler = resultHandler;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        // Stored first, because the refresh that follows displays it.
        ProEditFilterActivity.setFilteredBitmap(this.activity, this.bitmap);
        ProEditFilterActivity.refreshImageView(this.activity);
    }
}
