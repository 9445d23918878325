/*
 * Stand-in for the GL renderer behind ImageGLSurfaceView (SceneRender), which draws the source
 * through a named GL filter at an opacity. It keeps its settings; a rendered frame is a copy of
 * the source, handed to the render callback.
 */
package unnamed;

import android.graphics.Bitmap;

public class SceneRender {
    private Bitmap sourceBitmap;
    private String filterName;
    private float opacity = 1.0f;
    private SceneRenderCallback callback;

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setFilterName(String name) {
        filterName = name;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setRenderCallback(SceneRenderCallback callback) {
        this.callback = callback;
    }

    public void renderFrame() {
        if (callback != null && sourceBitmap != null) {
            callback.onRendered(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
    }
}
