/*
 * Background job, started on a new thread by LayoutReadyListener, that copies the current bitmap
 * from AppSession into the activity and renders a softened copy with GPUImage. Results return
 * through runOnUiThread: BitmapErrorRunnable when the bitmap is unusable, otherwise
 * BitmapReadyRunnable once softenedBitmap is set.
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;
import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

class BitmapProcessTask
    implements Runnable
{

    final LayoutReadyListener parent;

    BitmapProcessTask(LayoutReadyListener layoutreadylistener)
    {
        parent = layoutreadylistener;
    }

    @Override
    public void run()
    {
        parent.activity.sourceBitmap = AppSession.getInstance().getCurrentBitmap();
        // A recycled bitmap cannot be filtered, so it takes the same error path as a null one.
        if (parent.activity.sourceBitmap == null || parent.activity.sourceBitmap.isRecycled())
        {
            parent.activity.runOnUiThread(new BitmapErrorRunnable(this));
            return;
        } else
        {
            // apply the soften beauty filter at full strength
            GPUImage gpuimage = new GPUImage(parent.activity.getApplicationContext());
            BeautyFilter gpuimagebeautyfilter = (BeautyFilter)GPUImageBeautyFilterFactory.a(parent.activity.getApplicationContext(), BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_SOFTEN);
            gpuimagebeautyfilter.setStrength(1.0F);
            gpuimage.setFilter(gpuimagebeautyfilter);
            // Set on this worker thread before the ready runnable is posted, so the UI step finds
            // it filled.
            parent.activity.softenedBitmap = gpuimage.getBitmapWithFilterApplied(parent.activity.sourceBitmap);
            parent.activity.runOnUiThread(new BitmapReadyRunnable(this));
            return;
        }
    }
}
