/*
 * Image loader for filter icons. For a filter info it uses the locally stored icon when
 * ResourceManager reports the filter as downloaded; otherwise it loads the preview icon URL
 * through the base loader. Any other data goes to the base loader unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;
import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;

public class FilterIconLoader extends AsyncImageLoader {

    public FilterIconLoader(Context context, int targetSize) {
        super(context, targetSize);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        Bitmap bitmap = null;
        if (data instanceof TCommonFilterInfo) {
            TCommonFilterInfo info = (TCommonFilterInfo) data;
            boolean flag = ResourceManager.getInstance().isDownloaded(info.resId);
            if (flag) {
                // An error while reading the local icon is logged to Crashlytics, and the code
                // falls through to the URL load.
                try {
                    bitmap = info.getIconBitmap();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                if (bitmap != null) {
                    return bitmap;
                }
            }

            // String.valueOf turns a null URL into the text "null" instead of passing null on.
            String url = String.valueOf(info.previewIconUrl);
            bitmap = super.processBitmap(url);
            return bitmap;
        }

        bitmap = super.processBitmap(data);
        return bitmap;
    }

    @Override
    protected String getImageUrl(Object mCellInfo) {
        String path = "";
        if (mCellInfo instanceof TCommonFilterInfo) {
            TCommonFilterInfo info = (TCommonFilterInfo) mCellInfo;
            // Non-filter data or a null preview URL gives an empty path.
            path = (info.previewIconUrl != null) ? info.getPreviewIconUrl() : "";
        }

        return path;
    }
}
