/*
 * Keeps one lazily made instance. Each filter or scene download reports its start, then hands
 * fetch a progress forwarder, a failure action and an install step. The install step stores the
 * bytes and reads them back, and a failed read removes the stored copy and reports failure. Border
 * packs go straight to BorderDownloadManager instead. fetch links DownloadTask to these steps:
 * progress is sent only when the size is known, and failure is sent when the request fails or
 * install refuses the data.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.lighting.TLightingFilterManager;
import com.calmedex.ResourceOnlineLibrary.pip.PipResourceManager;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * Downloads a filter pack or a picture-in-picture scene of the online library: unpacks and reads
 * it (CommonFilterParser, the scene's scene.json), keeps it with the library's downloads
 * (OnlineResManager), and reports on the main thread. A material of the library's light sections
 * is kept as a light effect (TLightingFilterManager).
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
        // Whether a pack is a light effect is decided from the library's LIGHT_FILTER list before
        // the download starts. A pack listed there is kept as a light effect even though it came
        // through the filter call.
        final boolean light = OnlineResManager.getInstance().findListed(EOnlineResType.LIGHT_FILTER, res.resId) != null;
        callback.downloadStart(res);
        fetch(res, callback::downloadProgress, () -> callback.downloadFailed(res), data -> {
            if (light) {
                // Light packs are stored first and then read back from the stored copy. If storing
                // or reading fails, the stored entry is removed, so no broken pack stays listed as
                // downloaded.
                TResInfo stored = OnlineResManager.getInstance().saveDownloaded(EOnlineResType.LIGHT_FILTER, res, data);
                TImageFilterInfo info = stored == null ? null : TLightingFilterManager.infoFromStored(stored);
                if (info == null) {
                    OnlineResManager.getInstance().removeDownloaded(EOnlineResType.LIGHT_FILTER, res);
                    return false;
                }
                callback.downloadFinished(info);
                return true;
            }
            // Ordinary filters are parsed from the bytes before anything is stored, so a bad zip
            // leaves nothing behind. The type is set to NETWORK only after the save succeeds.
            TImageFilterInfo info = CommonFilterParser.parseFilterFromZip(data, res.resId);
            if (info == null || OnlineResManager.getInstance().saveDownloaded(EOnlineResType.FILTER, res, data) == null) {
                return false;
            }
            info.setResType(EResType.NETWORK);
            callback.downloadFinished(info);
            return true;
        });
    }

    public void download(final TResInfo res, final DownloadCallback2 callback) {
        callback.downloadStart(res);
        fetch(res, callback::downloadProgress, () -> callback.downloadFailed(res), data -> {
            TResInfo stored = OnlineResManager.getInstance().saveDownloaded(EOnlineResType.PIP_SCENE, res, data);
            TDFSceneInfo info = stored == null ? null : PipResourceManager.sceneOf(stored);
            if (info == null) {
                OnlineResManager.getInstance().removeDownloaded(EOnlineResType.PIP_SCENE, res);
                return false;
            }
            callback.downloadFinished(info);
            return true;
        });
    }

    /**
     * Fetches the material's file, reporting progress (when the size is known; progress may be
     * null); install says whether it took the data, and failed runs when the download or install
     * fails.
     */
    public static void fetch(final TResInfo res, final BiConsumer<TResInfo, Float> progress, final Runnable failed,
                             final Predicate<byte[]> install) {
        new DownloadTask().execute(CalmedexApplication.appContext, res.zipUrl, new DownloadCallback3() {
            public void onStart() {
            }

            public void onProgress(long current, long total) {
                // Progress is sent only when the total is known: 512 of 2048 reports 0.25, and a
                // total of 0 or less sends nothing.
                if (total > 0 && progress != null) {
                    progress.accept(res, current / (float) total);
                }
            }

            public void onFailure(int statusCode, String errorResponse) {
                failed.run();
            }

            public void onSuccess(int statusCode, byte[] data) {
                // A download that arrives but is refused by install counts as a failure, so the
                // caller hears downloadFailed in that case too.
                if (!install.test(data)) {
                    failed.run();
                }
            }
        });
    }
}
