/*
 * Stand-in for the GPU renderer's blend filter (GPUImage): lays a picture over the photo with a
 * blend mode and an opacity. It keeps its settings; it draws nothing (see GPUImage).
 */
package unnamed;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyBlendMode;

public class BlendFilter extends GPUImageFilter {
    Bitmap blendBitmap;
    GPUImageBeautyBlendMode blendMode = GPUImageBeautyBlendMode.BlendModeNormal;
    float opacity = 1.0f;
    boolean aspectFit;

    public void setBlendBitmap(Bitmap bitmap) {
        blendBitmap = bitmap;
    }

    /** Fits the blended picture inside the photo's frame (true) or stretches it over the photo. */
    public void setAspectFit(boolean fit, Bitmap source, Bitmap blend) {
        aspectFit = fit;
    }

    public void setBlendMode(GPUImageBeautyBlendMode mode) {
        blendMode = mode;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
