package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

/**
 * Downloads a filter pack of the online library: unpacks and reads it (CommonFilterParser), keeps
 * it with the library's downloads (OnlineResManager), and reports on the main thread.
 */
public class ResourceDownloader {
    private static ResourceDownloader instance;

    public static synchronized ResourceDownloader getInstance() {
        if (instance == null) {
            instance = new ResourceDownloader();
        }
        return instance;
    }

    /** A border pack: BorderDownloadManager downloads it and keeps it with the borders. */
    public void download(TResInfo res, BorderDownloadListener2 listener) {
        BorderDownloadManager.getInstance().download(res, listener);
    }

    public void download(final TResInfo res, final FilterDownloadCallback callback) {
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
}
