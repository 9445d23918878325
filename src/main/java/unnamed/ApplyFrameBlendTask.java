/*
 * Re-blends the current lighting filter's frame over the source photo at the opacity set by the
 * seek bar, and posts the result to BlendResultRunnable for saving.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;
import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

public class ApplyFrameBlendTask implements Runnable {
    final ProEditNewBorderActivity activity;

    public ApplyFrameBlendTask(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap frame = activity.lightFilter.getFrameBitmap();
        if (frame != null) {
            GPUImage gpuImage = new GPUImage(activity);
            BlendFilter filter = (BlendFilter) GPUImageBeautyFilterFactory.a(activity, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_BLEND);
            filter.setBlendBitmap(frame);
            filter.setBlendMode(BlendModeConverter.toGpuBlendModeFromIndex(activity.lightFilter.BlendMode));
            // Filter opacity is scaled by the seek bar percent: 0.8 at progress 50 gives 0.8 * 50
            // / 100 = 0.4, and progress 100 keeps 0.8.
            filter.setOpacity(activity.lightFilter.opacity * ProEditNewBorderActivity.getOpacitySeekBar(activity).getProgress() / 100.0f);
            gpuImage.setFilter(filter);
            Bitmap result = gpuImage.getBitmapWithFilterApplied(ProEditNewBorderActivity.getSourceBitmap(activity));
            // Recycled after rendering, once the blend filter no longer needs it.
            frame.recycle();
            activity.runOnUiThread(new BlendResultRunnable(this, result));
        }
    }
}
