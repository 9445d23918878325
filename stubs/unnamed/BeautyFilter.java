/*
 * Stand-in for the GPU renderer's skin-soften filter (GPUImage): smooths skin at a strength from
 * 0 to 1. It keeps the strength; it draws nothing (see GPUImage).
 */
package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class BeautyFilter extends GPUImageFilter {
    float strength;

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
