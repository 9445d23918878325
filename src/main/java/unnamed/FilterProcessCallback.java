/*
 * Receives the processed image for the filter screen. A null result shows a failure toast and
 * closes the screen. A real bitmap becomes processedBitmap, and the preview is drawn at once only
 * if layout has already happened.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

import java.util.ArrayList;

public class FilterProcessCallback implements ImageProcessCallback {
    final ProEditFilterActivity activity;

    public FilterProcessCallback(ProEditFilterActivity proEditFilterActivity) {
        this.activity = proEditFilterActivity;
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> arrayList, int i) {
        // Only the first list element is read and the int argument is ignored; an empty list makes
        // get(0) throw.
        Bitmap bitmap = arrayList.get(0);
        if (bitmap == null) {
            this.activity.hideProgress();
            Toast.makeText(this.activity.getApplicationContext(), R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
            // The screen closes after the toast, so nothing below runs for a failed result.
            this.activity.finish();
            return;
        }
        // processedBitmap must be set before showImage and before FilterLoadRunnable makes its
        // thumbnail from it.
        this.activity.processedBitmap = bitmap;
        if (this.activity.processedBitmap != null) {
            this.activity.hideProgress();
            // The picture and the preview's first layout pass come in either order: whichever
            // comes second shows the picture.
            if (ProEditFilterActivity.isLayoutReady(this.activity)) {
                ProEditFilterActivity.showImage(this.activity);
            } else {
                ProEditFilterActivity.setLayoutReady(this.activity, true);
            }
        }
    }

    /**
     * No work is done when processing starts.
     */
    @Override
    public void StartProcessing(int i) {
    }
}
