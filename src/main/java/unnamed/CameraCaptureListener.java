/*
 * Callback contract for a camera capture flow: it reports preparation, preview size changes, a
 * taken photo with its state and file path, cancellation and errors.
 */
package unnamed;

import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNew.EnumTakePhotoState;

public interface CameraCaptureListener {
   void onCapturePrepared();

   void onPreviewSizeChanged(int width, int height);

   void onPhotoTaken(EnumTakePhotoState state, String filePath, float floatValue, String stringValue, boolean firstFlag, boolean secondFlag, int intValue);

   void onFilePath(String path);

   void onCaptureCanceled();

   void onCaptureError(String message);
}
