/*
 * Stand-in for the sticker camera view's sticker callback (see VideoStickerGLSurfaceView): the
 * picture of a photo just taken.
 */
package unnamed;

import android.graphics.Bitmap;

public interface VideoStickerBitmapCallback {
    void onBitmapSaved(Bitmap image);
}
