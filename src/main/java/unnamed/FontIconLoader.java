/*
 * Image loader for online font icons. If FontTextManager already holds the font by its id, the
 * stored icon image is used. Otherwise, or if that image is null or fails to load, the icon URL is
 * loaded through the base loader. Any other data goes to the base loader unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;
import com.brinedor.fotoproedit.activity.font.FontOnlineInfo;
import com.brinedor.fotoproedit.activity.font.FontTextManager;
import com.calmedex.model.res.TResInfo;

public class FontIconLoader extends AsyncImageLoader {

    public FontIconLoader(Context context, int targetSize) {
        super(context, targetSize);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        Bitmap bitmap = null;
        if (data instanceof FontOnlineInfo) {
            FontOnlineInfo info = (FontOnlineInfo) data;
            boolean flag = FontTextManager.instance().isExitById(info.resId);
            if (flag) {
                // An error is logged to Crashlytics, and the code falls through to the URL load.
                try {
                    bitmap = info.getIconImage();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                if (bitmap != null) {
                    return bitmap;
                }
            }

            // A null icon becomes the text "null" through String.valueOf.
            String url = String.valueOf(info.icon);
            bitmap = super.processBitmap(url);
            return bitmap;
        }

        bitmap = super.processBitmap(data);
        return bitmap;
    }

    @Override
    protected String getImageUrl(Object mCellInfo) {
        String path = "";
        // Any TResInfo with an icon gives its icon URL; anything else gives an empty path.
        if (mCellInfo instanceof TResInfo) {
            TResInfo info = (TResInfo) mCellInfo;
            path = (info.icon != null) ? info.getIcon() : "";
        }

        return path;
    }
}
