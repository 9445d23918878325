/*
 * Four callbacks in the order a download runs: downloadStart, any number of downloadProgress
 * calls, then either downloadFinished or downloadFailed. Only the finish hands over the filter
 * info rather than the resource.
 */
package unnamed;

import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;

/**
 * The course of a filter download (ResourceDownloader), on the main thread: start, progress (0 to
 * 1), then the installed filter or a failure.
 */
public interface FilterDownloadCallback {
    void downloadStart(TResInfo res);

    void downloadProgress(TResInfo res, float progress);

    void downloadFinished(TImageFilterInfo filterInfo);

    void downloadFailed(TResInfo res);
}
