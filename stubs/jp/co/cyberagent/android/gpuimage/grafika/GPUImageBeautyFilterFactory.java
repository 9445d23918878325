/*
 * Stand-in for the GPU renderer's beauty filter factory (GPUImage grafika): makes the filter for
 * a filter type, a BlendFilter for the blend, a BeautyFilter for the soften and a plain filter
 * for the others. None draws anything; see GPUImage.
 */
package jp.co.cyberagent.android.gpuimage.grafika;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import unnamed.BeautyFilter;
import unnamed.BlendFilter;

public class GPUImageBeautyFilterFactory {

    public static GPUImageFilter a(Context context, BEAUTYCAM_FILTER_TYPE type) {
        if (type == BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_BLEND) {
            return new BlendFilter();
        }
        if (type == BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_SOFTEN) {
            return new BeautyFilter();
        }
        return new GPUImageFilter();
    }
}
