/*
 * Receives processed images for the font editor and uses only the first bitmap. A null bitmap
 * dismisses the dialog, shows a toast and finishes the activity; otherwise the bitmap becomes the
 * source and is shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditFontActivity;

import java.util.ArrayList;

public class FontProcessCallback
    implements ImageProcessCallback
{
    final ProEditFontActivity activity;

    public FontProcessCallback(ProEditFontActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Start notifications are ignored.
     */
    @Override
    public void StartProcessing(int i)
    {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> arraylist, int i)
    {
        // The list must hold at least one element; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Bitmap bitmap = (Bitmap)arraylist.get(0);
        if (bitmap == null)
        {
            activity.dismissProcessingDialog();
            Toast.makeText(activity.getApplicationContext(), 2131100389, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        } else
        {
            ProEditFontActivity.setSourceBitmap(activity, bitmap);
            ProEditFontActivity.showImage(activity);
            return;
        }
    }
}
