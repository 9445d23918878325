/*
 * Blends the current lighting filter's frame over the source photo at the seek-bar-scaled opacity,
 * saves the result to the temp image path and opens the editor on it. If saving throws
 * IOException, the screen closes instead.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.grafika.BEAUTYCAM_FILTER_TYPE;
import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

public class SaveBorderImageTask implements Runnable {
    final ProEditNewBorderActivity activity;

    public SaveBorderImageTask(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap frame = activity.lightFilter.getFrameBitmap();
            // With no frame bitmap, nothing is saved or posted.
            if (frame != null) {
                GPUImage gpuImage = new GPUImage(activity);
                BlendFilter filter = (BlendFilter) GPUImageBeautyFilterFactory.a(activity, BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_BLEND);
                filter.setBlendBitmap(frame);
                filter.setBlendMode(BlendModeConverter.toGpuBlendModeFromIndex(activity.lightFilter.BlendMode));
                // Opacity times the seek bar percent: 1.0 at progress 30 gives 0.3.
                filter.setOpacity(activity.lightFilter.opacity * ProEditNewBorderActivity.getOpacitySeekBar(activity).getProgress() / 100.0f);
                gpuImage.setFilter(filter);
                Bitmap result = gpuImage.getBitmapWithFilterApplied(ProEditNewBorderActivity.getSourceBitmap(activity));
                // Recycled after rendering and before the file write.
                frame.recycle();
                String saved = ImageSaver.saveBitmap(CodecConstants.tempImagePath, result);
                activity.runOnUiThread(new OpenEditorRunnable(this, saved));
            }
        } catch (IOException e) {
            activity.runOnUiThread(new SaveFailedRunnable(this));
        }
    }
}
