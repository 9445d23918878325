/*
 * UI-thread half of DecodeBitmapRunnable. It closes the main activity's progress dialog, shows the
 * decoded bitmap in the preview image view, and asks AppSession to save it with a callback that
 * ignores the result.
 */
package unnamed;

import android.graphics.Bitmap;

class ShowBitmapRunnable
  implements Runnable
{
  final DecodeBitmapRunnable task;
  final Bitmap bitmap;

  ShowBitmapRunnable(DecodeBitmapRunnable task, Bitmap bitmap)
  {
    this.task = task;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    task.activity.dismissProgressDialog();
    // If decoding failed, bitmap is null and the preview image view is cleared.
    task.activity.previewImageView.setImageBitmap(bitmap);
    AppSession.getInstance().saveImage(this.bitmap, new ImageSavedCallback(this));
  }
}
