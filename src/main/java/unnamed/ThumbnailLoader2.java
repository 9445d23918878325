/*
 * Image loader that turns a resource info or any other object into a thumbnail bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.calmedex.model.res.TResInfo;

public class ThumbnailLoader2 extends AsyncImageLoader {

    public ThumbnailLoader2(Context context, int thumbSize) {
        super(context, thumbSize);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        Bitmap bitmap = null;
        String iconUrl = null;

        if (data instanceof TResInfo) {
            TResInfo resInfo = (TResInfo) data;
            iconUrl = resInfo.icon;
            try {
                bitmap = resInfo.getIconBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null)
                return bitmap;
            else if (iconUrl != null)
                if (iconUrl.startsWith("http://"))
                    return super.processBitmap(iconUrl);
        }
        // Anything else, including a TResInfo with no bitmap and a non-http icon, is loaded by
        // passing its string form to the base class.
        bitmap = super.processBitmap(String.valueOf(data));
        return bitmap;
    }

    @Override
    protected String getImageUrl(Object data) {
        // The URL for a TResInfo is its icon; other data, or a null icon, gives an empty string.
        String iconUrl = "";
        if (data instanceof TResInfo) {
            TResInfo resInfo = (TResInfo) data;
            if (resInfo.icon != null)
                iconUrl = resInfo.getIcon();
        }
        return iconUrl;
    }

}
