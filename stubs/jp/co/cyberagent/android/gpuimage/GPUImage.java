/*
 * Stand-in for the GPU renderer (GPUImage, jp.co.cyberagent.android.gpuimage), which draws
 * filters with OpenGL ES, a device that can't be had here. It keeps the filter it is given and
 * hands back the picture it was given (a copy, as the renderer returns a new bitmap); the
 * filter's look is not rebuilt.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter;

    /**
     * Checks nothing; GPUImage's own constructor throws IllegalStateException on devices without
     * OpenGL ES 2.0.
     */
    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }
}
