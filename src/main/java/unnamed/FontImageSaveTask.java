/*
 * Background job that writes the bitmap to CodecConstants.tempImagePath through ImageSaver, then
 * reports on the UI thread: SaveSuccessRunnable with the returned file name, or
 * SaveFailureRunnable on an IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditFontActivity;

import java.io.IOException;

public class FontImageSaveTask
    implements Runnable
{
    final ProEditFontActivity activity;
    final  Bitmap bitmap;

    public FontImageSaveTask(ProEditFontActivity activity, Bitmap bitmap)
    {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        try
        {
            String filename = ImageSaver.saveBitmap(CodecConstants.tempImagePath, bitmap);
            activity.runOnUiThread(new SaveSuccessRunnable(this, filename));
            return;
        } catch (IOException ioexception)
        {
            // Only IOException is caught here; other exceptions leave run.
            activity.runOnUiThread(new SaveFailureRunnable(this));
            return;
        }
    }
}
