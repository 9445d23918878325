/*
 * Blends a lighting filter's frame bitmap over the source photo with GPUImage off the UI thread,
 * then posts the result to ApplyFilterResultRunnable. When there is no frame bitmap it only posts
 * HideProgressRunnable.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.calmedex.imagelib.filter.TImageFilterInfo;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;
import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

public class ApplyFilterTask implements Runnable {
    final ProEditNewBorderActivity activity;
    final TImageFilterInfo info;

    public ApplyFilterTask(ProEditNewBorderActivity activity, TImageFilterInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        Bitmap frame = info.getFrameBitmap();
        if (frame == null) {
            activity.runOnUiThread(new HideProgressRunnable(this));
            return;
        }
        GPUImage gpuImage = new GPUImage(activity);
        BlendFilter filter = (BlendFilter) GPUImageBeautyFilterFactory.a(activity, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_BLEND);
        filter.setBlendBitmap(frame);
        // Aspect fit is on unless the filter is set to stretch.
        filter.setAspectFit(!info.stretch, ProEditNewBorderActivity.getSourceBitmap(activity), frame);
        filter.setBlendMode(BlendModeConverter.toGpuBlendModeFromIndex(info.BlendMode));
        // An opacity of 0 or below is stored back as 1.0, so such a filter is drawn at full
        // strength now and keeps 1.0 afterwards.
        if (info.opacity <= 0.0f) {
            info.opacity = 1.0f;
        }
        filter.setOpacity(info.opacity);
        gpuImage.setFilter(filter);
        Bitmap result = gpuImage.getBitmapWithFilterApplied(ProEditNewBorderActivity.getSourceBitmap(activity));
        // Recycled only after rendering, because the filter reads the frame until then.
        frame.recycle();
        activity.runOnUiThread(new ApplyFilterResultRunnable(this, result));
    }
}
