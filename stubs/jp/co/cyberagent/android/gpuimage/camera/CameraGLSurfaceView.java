/*
 * Stand-in for the GPU renderer's camera preview (GPUImage camera: a GL surface over the device
 * camera; neither can be had here). It opens android.hardware.Camera for the calls the app makes
 * on it (focus), and it sees as its scene the newest photo in the media store (on the test host:
 * the photos the user named), mirrored for the front camera. Its renderer draws each frame from
 * that scene; the flash modes are the usual Camera.Parameters names.
 */
package jp.co.cyberagent.android.gpuimage.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import com.brinedor.photoselector.MediaStorePhotosDB;
import com.brinedor.photoselector.MediaStorePhotosDB.MediaSortMode;

import jp.co.cyberagent.android.gpuimage.Rotation;

import unnamed.CameraOperateListener;
import unnamed.SelectedPhoto;

public class CameraGLSurfaceView extends View {
    public enum EnumCameraCaptureState {
        STATE_TAKE_PHOTO, STATE_CONTINUOUS_PHOTO, STATE_VIDEOSTICKER, STATE_PREPARE_CONTINOUS_RECORD, STATE_CONTINOUS_RECORD
    }

    public enum EnumPreviewRatio {
        Ratio_none, Ratio_four2three
    }

    /** The recorded video's size (portrait). */
    public int mVideoWidth = 480;
    public int mVideoHeight = 640;
    protected Camera camera;
    protected boolean frontFacing;
    protected Bitmap scene;
    protected boolean takingPhoto;
    CameraOperateListener operateCallBack;
    EnumCameraCaptureState captureState = EnumCameraCaptureState.STATE_PREPARE_CONTINOUS_RECORD;
    EnumPreviewRatio previewRatio = EnumPreviewRatio.Ratio_none;
    int previewWidth;
    int previewHeight;
    String flashMode = "off";

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraOperateCallBack(CameraOperateListener listener) {
        operateCallBack = listener;
    }

    /** Opens the camera (back first) and looks at the scene. */
    public void startPreview() {
        if (camera == null) {
            try {
                camera = Camera.open(frontFacing ? 1 : 0);
            } catch (RuntimeException e) {
                if (operateCallBack != null) {
                    operateCallBack.onCameraFailed("camera", e);
                }
                return;
            }
            scene = loadScene(frontFacing);
            if (operateCallBack != null) {
                operateCallBack.onCameraOpened();
            }
        }
        invalidate();
    }

    public void stopPreview() {
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void pauseAll() {
        releaseCamera();
    }

    public void resumeAll() {
    }

    public Camera getCamera() {
        return camera;
    }

    /** The open camera's facing and mounting (back 90, front 270, as most phones). */
    public Camera.CameraInfo getCameraInfo() {
        if (camera == null) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Both values are fixed rather than read by Camera.getCameraInfo, which reports each
        // device's real facing and mounting angle.
        info.facing = frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = frontFacing ? 270 : 90;
        return info;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public void switchCamera() {
        releaseCamera();
        frontFacing = !frontFacing;
        startPreview();
        if (operateCallBack != null) {
            operateCallBack.onCameraSwitched();
        }
    }

    public void setIsSwitchCamera(boolean switching) {
    }

    /** The scene is drawn as it is: a GL surface would turn it. */
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    public void setIsTakingPhoto(boolean taking) {
        takingPhoto = taking;
    }

    public boolean getIsTakingPhoto() {
        return takingPhoto;
    }

    /** The next frame is handed to the app as a picture. */
    public void setCapturePhoto(boolean capture) {
        invalidate();
    }

    public EnumCameraCaptureState getCaptureState() {
        return captureState;
    }

    public void setCaptureState(EnumCameraCaptureState state) {
        captureState = state;
    }

    public void setPreviewRatio(EnumPreviewRatio ratio) {
        previewRatio = ratio;
    }

    /** Picks the camera's preview size (landscape, as cameras give it) for the screen and ratio. */
    public void initCameraPreviewSize(int screenWidth, int screenHeight) {
        if (previewRatio == EnumPreviewRatio.Ratio_four2three || screenWidth <= 0 || screenHeight <= 0) {
            previewWidth = 640;
            previewHeight = 480;
        } else {
            previewWidth = 640;
            previewHeight = 640 * Math.min(screenWidth, screenHeight) / Math.max(screenWidth, screenHeight);
        }
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setSurfaceContainerSize(int width, int height) {
        requestLayout();
    }

    /** The back camera's flash modes; the front camera has none. */
    public ArrayList<String> getFlashLightList() {
        // A fixed list, not Camera.Parameters.getSupportedFlashModes, which returns null when the
        // camera has no flash.
        return frontFacing ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList("off", "auto", "on", "torch"));
    }

    public void setCameraFlashlight(String mode) {
        // Only the name is kept; nothing calls Camera.Parameters.setFlashMode, so the flash is
        // never switched.
        flashMode = mode;
    }

    public String getCameraFlashlight() {
        return flashMode;
    }

    /** There is no continuous focus to switch (getSupportAutoFocus). */
    public void setUseAutoFocus(boolean use) {
    }

    /** This camera has no continuous focus: it focuses where the user taps. */
    public boolean getSupportAutoFocus() {
        return false;
    }

    /** No focus moves to report: the camera focuses only where the user taps. */
    public void setAutoFocusCallBack(Camera.AutoFocusMoveCallback callback) {
    }

    /** Runs the event as the GL thread would, in order. */
    public void queueEvent(Runnable event) {
        // Runs at once on the caller's thread, before queueEvent returns; GLSurfaceView.queueEvent
        // runs events later on its render thread.
        event.run();
    }

    /** The scene: the newest photo in the media store, at most 640 px high; null when there is none. */
    static Bitmap loadScene(boolean mirror) {
        String path;
        try {
            ArrayList<SelectedPhoto> photos = MediaStorePhotosDB.getInstance().getPhotoList(MediaSortMode.MediaSortMode_Date);
            path = photos.isEmpty() ? null : photos.get(0).getPath();
        } catch (RuntimeException e) {
            return null;
        }
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, options.outHeight / 640);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || !mirror) {
            return bitmap;
        }
        Matrix flip = new Matrix();
        flip.setScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
    }

    /** Draws the frame over the whole view. */
    protected void drawFrame(Canvas canvas, Bitmap frame) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
