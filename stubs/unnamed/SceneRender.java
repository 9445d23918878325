/*
 * Stand-in for the scene renderer behind the OpenGL ES image surface (ImageGLSurfaceView), a
 * device that can't be had here: it holds the picture the surface renders from.
 */
package unnamed;

import android.graphics.Bitmap;

public class SceneRender {
    private Bitmap sourceBitmap;

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }
}
