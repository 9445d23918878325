/*
 * Implemented by the camera screen; the top container's three button listeners each call one
 * method when a listener is set.
 */
package unnamed;

/**
 * The sticker camera's top bar: back (onCameraError closes the camera), the flash button
 * (switchCamera steps the flash mode) and the camera button (onResume, after the switch).
 */
public interface TopContainerListener {
    void onCameraError();

    void switchCamera();

    void onResume();
}
