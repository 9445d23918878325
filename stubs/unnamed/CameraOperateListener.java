/*
 * Stand-in for the camera view's device callbacks (see CameraGLSurfaceView): opened, failed,
 * switched, frame rate.
 */
package unnamed;

public interface CameraOperateListener {
    void onCameraOpened();

    void onCameraFailed(String reason, Exception e);

    void onCameraSwitched();

    void onFpsUpdate(int fps);
}
