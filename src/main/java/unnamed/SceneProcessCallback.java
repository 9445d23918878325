/*
 * Receives the decoded photo in direct-save mode. Only the first bitmap counts, and a missing one
 * closes the screen. Otherwise the bitmap is stored as the scene source in ARGB_8888, the activity
 * is marked as processing, and a layout is requested so the preview is built afterwards.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditSceneActivity;

import java.util.ArrayList;

/**
 * Direct-save mode: the photo named by the intent is loaded (CropImagesTask). It becomes the
 * source, and the next layout pass sets the preview up (SceneLayoutListener); no photo closes the
 * screen.
 */
public class SceneProcessCallback implements ImageProcessCallback {
    final ProEditSceneActivity activity;

    public SceneProcessCallback(ProEditSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        Bitmap bitmap = bitmaps == null || bitmaps.isEmpty() ? null : bitmaps.get(0);
        if (bitmap == null) {
            activity.dismissProcessDialog();
            activity.onCancel();
            return;
        }
        // A bitmap in any other config is copied into a mutable ARGB_8888 one; an ARGB_8888 bitmap
        // is kept as it is.
        ProEditSceneActivity.setSourceBitmap(activity, bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true));
        ProEditSceneActivity.setProcessing(activity, true);
        ProEditSceneActivity.getSourceContainer(activity).requestLayout();
    }
}
