/*
 * Stand-in for the sticker camera renderer's frame callbacks (see VideoStickerGLSurfaceView): a
 * frame capture starts and hands over its picture; frames while recording; the preview must stop.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface VideoStickerRenderCallback {
    void onCaptureStarted();

    void onBitmapCaptured(Bitmap bitmap);

    void onFrameAvailable(int frameIndex, int totalFrames, ByteBuffer time);

    void stopPreviewSafely();
}
