/*
 * Extends AsyncImageLoader so that a TResInfo gets its bitmap and its key by its own rules, while
 * every other kind of data goes to the base loader unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.calmedex.model.res.TResInfo;

/**
 * Loads the library's material icons at a given size: the icon on the device when there is one,
 * else the one on the material server.
 */
public class CollectionPhotoWorker extends AsyncImageLoader {

    public CollectionPhotoWorker(Context context, int thumbSize) {
        super(context, thumbSize);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        if (data instanceof TResInfo) {
            TResInfo info = (TResInfo) data;
            Bitmap bitmap = info.getIconBitmap();
            // A bitmap already on the device wins; with none and no icon URL the null is returned,
            // otherwise the base loader fetches the icon URL.
            return bitmap != null || info.icon == null ? bitmap : super.processBitmap(info.icon);
        }
        return super.processBitmap(data);
    }

    @Override
    protected String getImageUrl(Object data) {
        if (data instanceof TResInfo) {
            TResInfo info = (TResInfo) data;
            // With no icon URL the value is the class's simple name and resId, e.g. "TResInfo:12"
            // for resId 12, so each material still gets its own value.
            return info.icon != null ? info.icon : data.getClass().getSimpleName() + ":" + info.resId;
        }
        return super.getImageUrl(data);
    }
}
