/*
 * Takes the loaded photo for the border screen's direct-save mode. The first bitmap becomes the
 * activity's source and onSourceReady carries on with setup. A missing photo shows a failure toast
 * and closes the screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.calmedex.activity.R;

import java.util.ArrayList;

/**
 * The photo of direct-save mode, loaded: it becomes the picture to decorate, and the screen sets
 * up once its picture area has its size. Without it the screen closes.
 */
public class NewBorderProcessCallback implements ImageProcessCallback {
    final ProEditNewBorderActivity activity;

    public NewBorderProcessCallback(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        // Only the first bitmap is used. A null list, an empty list or a null first entry all
        // count as failure.
        Bitmap bitmap = bitmaps == null || bitmaps.isEmpty() ? null : bitmaps.get(0);
        if (bitmap == null) {
            Toast.makeText(activity, R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
            // The return after finish keeps onSourceReady from running without a source bitmap.
            activity.finish();
            return;
        }
        ProEditNewBorderActivity.setSourceBitmap(activity, bitmap);
        ProEditNewBorderActivity.onSourceReady(activity);
    }
}
