/*
 * Receives the processed image for the crop screen. A null result shows a failure toast and closes
 * the screen. A real bitmap is stored on the activity and drawn into the crop view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.ProEditCropActivity;

import java.util.ArrayList;

public class CropProcessCallback implements ImageProcessCallback {
    final ProEditCropActivity activity;

    public CropProcessCallback(ProEditCropActivity proEditCropActivity) {
        this.activity = proEditCropActivity;
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> arrayList, int i) {
        // Only the first bitmap is read and the int argument is ignored; the list must have at
        // least one element or get(0) throws.
        Bitmap bitmap = arrayList.get(0);
        if (bitmap == null) {
            this.activity.hideProgress();
            // The toast uses the application context because the activity is finished right after.
            Toast.makeText(this.activity.getApplicationContext(), R.string.IDS_Process_Failed, Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        // The bitmap is stored before refreshCropView so the redraw uses it.
        ProEditCropActivity.setCropBitmap(this.activity, bitmap);
        if (ProEditCropActivity.getCropBitmap(this.activity) != null) {
            this.activity.hideProgress();
            ProEditCropActivity.refreshCropView(this.activity);
        }
    }

    /**
     * No work is done when processing starts.
     */
    @Override
    public void StartProcessing(int i) {
    }
}
