package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.lighting.TLightingFilterManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

import java.util.List;

/**
 * Downloads a filter pack of the online library: unpacks and reads it (CommonFilterParser), keeps
 * it with the library's downloads (OnlineResManager), and reports on the main thread. A material
 * of the library's light sections is kept as a light effect (TLightingFilterManager).
 */
public class ResourceDownloader {
    private static ResourceDownloader instance;

    public static synchronized ResourceDownloader getInstance() {
        if (instance == null) {
            instance = new ResourceDownloader();
        }
        return instance;
    }

    public void download(final TResInfo res, final FilterDownloadCallback callback) {
        final boolean light = isLight(res);
        callback.downloadStart(res);
        new DownloadTask().execute(CalmedexApplication.appContext, res.zipUrl, new DownloadCallback3() {
            public void onStart() {
            }

            public void onProgress(long current, long total) {
                if (total > 0) {
                    callback.downloadProgress(res, current / (float) total);
                }
            }

            public void onFailure(int statusCode, String errorResponse) {
                callback.downloadFailed(res);
            }

            public void onSuccess(int statusCode, byte[] data) {
                if (light) {
                    TResInfo stored = OnlineResManager.getInstance().saveDownloaded(EOnlineResType.LIGHT_FILTER, res, data);
                    TImageFilterInfo info = stored == null ? null : TLightingFilterManager.infoFromStored(stored);
                    if (info == null) {
                        OnlineResManager.getInstance().removeDownloaded(EOnlineResType.LIGHT_FILTER, res);
                        callback.downloadFailed(res);
                    } else {
                        callback.downloadFinished(info);
                    }
                    return;
                }
                TImageFilterInfo info = CommonFilterParser.parseFilterFromZip(data, res.resId);
                if (info == null || OnlineResManager.getInstance().saveDownloaded(EOnlineResType.FILTER, res, data) == null) {
                    callback.downloadFailed(res);
                    return;
                }
                info.setResType(EResType.NETWORK);
                callback.downloadFinished(info);
            }
        });
    }

    static boolean isLight(TResInfo res) {
        List<TResInfo> lights = OnlineResManager.getInstance().getResInfosByType(EOnlineResType.LIGHT_FILTER);
        for (int i = 0; lights != null && i < lights.size(); i++) {
            if (lights.get(i).resId == res.resId) {
                return true;
            }
        }
        return false;
    }
}
