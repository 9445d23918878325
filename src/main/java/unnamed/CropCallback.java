/*
 * Callback for a crop job: when it starts, its finished bitmap with rotation, or its failure.
 */
package unnamed;

import android.graphics.Bitmap;

public interface CropCallback {
    void onCropComplete(Bitmap bitmap, int rotation);
    void onCropFailed(Exception exception);
    void onCropStart(int rotation);
}
