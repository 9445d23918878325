/*
 * Makes the magazine strip's thumbnails. A layout with an icon, or any other data, goes through
 * the parent loader; a layout without an icon is drawn by ProeditMagComposeView.render.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brinedor.fotoproedit.view.ProeditMagComposeView;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;

/**
 * The magazine strip's thumbnails: a layout's icon, and for a built-in layout (it has none) the
 * layout drawn around a plain grey photo.
 */
public class MagImageWorker extends CollectionPhotoWorker {

    public MagImageWorker(Context context, int thumbSize) {
        super(context, thumbSize);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        // Only TPhotoComposeInfo objects without an icon take this path.
        if (data instanceof TPhotoComposeInfo && ((TPhotoComposeInfo) data).icon == null) {
            // A 4×4 light grey bitmap is the photo drawn into the layout; render is given
            // mTargetSize as the thumbnail size.
            Bitmap sample = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            sample.eraseColor(Color.LTGRAY);
            return ProeditMagComposeView.render((TPhotoComposeInfo) data, sample, null, mTargetSize);
        }
        return super.processBitmap(data);
    }
}
