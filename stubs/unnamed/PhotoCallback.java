/*
 * Stand-in for the sticker camera view's photo callbacks (see VideoStickerGLSurfaceView): the
 * photo's JPEG bytes, then the end of the shot.
 */
package unnamed;

public interface PhotoCallback {
    void savePhotoBytes(byte[] data);

    void onPhotoFinished(boolean success);
}
