/*
 * Three callbacks with no return values, through which the recorder reports preview, capture and
 * size changes to the screen.
 */
package unnamed;

/**
 * The sticker camera screen's side of the recorder and preview: the preview is ready, capturing
 * started or ended, the preview's container size changed.
 */
public interface CameraStateListener {
    void onPreviewReady();

    void onCaptureStateChanged(boolean isCapturing);

    void updateSurfaceSize();
}
