/*
 * Decodes the image file at the given path on whichever thread runs this task. It then posts the
 * bitmap to the main activity's UI thread through ShowBitmapRunnable, which displays and saves it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brinedor.fotoproedit.activity.ProEditMainActivity;

public class DecodeBitmapRunnable implements Runnable
{
  final ProEditMainActivity activity;
  final String path;

  public DecodeBitmapRunnable(ProEditMainActivity activity, String path)
  {
    this.activity = activity;
    this.path = path;
  }

  @Override
  public void run() {
    Bitmap localBitmap = BitmapFactory.decodeFile(this.path);
    activity.runOnUiThread(new ShowBitmapRunnable(this, localBitmap));
  }
}
