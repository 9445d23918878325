/*
 * Extends the collection thumbnail worker with a single case: a border resource without an icon
 * gets a thumbnail drawn on the spot, and everything else goes to the parent's loading.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;

/**
 * The strips' thumbnails of lights and borders: their icons, and for a built-in border (it has
 * none) the border drawn around a plain grey square.
 */
public class ThumbImageWorker extends CollectionPhotoWorker {

    public ThumbImageWorker(Context context, int thumbSize) {
        super(context, thumbSize);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        if (data instanceof TBorderRes && ((TBorderRes) data).icon == null) {
            // Math.max keeps each side at least 1 pixel, since createBitmap rejects a size of zero
            // or less; e.g. mTargetSize 0 gives a 1x1 sample.
            Bitmap sample = Bitmap.createBitmap(Math.max(mTargetSize, 1), Math.max(mTargetSize, 1), Bitmap.Config.ARGB_8888);
            // The plain fill gives the border a uniform picture to frame.
            sample.eraseColor(Color.LTGRAY);
            return BorderBitmapFactory.create(mContext, sample, (TBorderRes) data);
        }
        return super.processBitmap(data);
    }
}
