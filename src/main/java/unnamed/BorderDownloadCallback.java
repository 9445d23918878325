/*
 * Connects one border download task to a BorderDownloadListener2 and to the manager that started
 * it. Start, progress and failure are passed on to the listener. A successful body is parsed into
 * a border first. After success, whether or not parsing worked, and after failure, the task is
 * removed from the manager. The listener may be null; then only logging, parsing and cleanup
 * happen.
 */
package unnamed;

import android.util.Log;

import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;

class BorderDownloadCallback implements DownloadCallback3 {
    final BorderDownloadManager manager;
    final BorderDownloadListener2 listener;
    final TResInfo info;
    final DownloadTask task;

    BorderDownloadCallback(BorderDownloadManager manager, BorderDownloadListener2 listener, TResInfo info, DownloadTask task) {
        this.manager = manager;
        this.listener = listener;
        this.info = info;
        this.task = task;
    }

    public void onStart() {
        Log.v("TBorderDownloadManager", "TBorderDownloadManageronStart");
        if (this.listener != null) {
            this.listener.downloadStart(this.info);
        }
    }

    public void onProgress(long current, long total) {
        // Progress is sent as a fraction only when the total is known and positive: 512 of 2048
        // gives 0.25.
        if (this.listener != null && total > 0) {
            float progress = ((float) current) / ((float) total);
            if (this.listener != null) {
                this.listener.downloadProgress(this.info, progress);
            }
        }
    }

    public void onFailure(int code, String errorResponse) {
        Log.v("TBorderDownloadManager", "TBorderDownloadManageronFailure");
        if (this.listener != null) {
            this.listener.downloadFailed(this.info);
        }
        // The task is removed only after the listener has been told, on every outcome.
        this.manager.removeTask(this.task);
    }

    public void onSuccess(int code, byte[] data) {
        Log.v("TBorderDownloadManager", "TBorderDownloadManager onSuccess");
        TBorderRes border = BorderParser.parse(data, this.info.resId);
        // Data that parses to a null border is reported to the listener as a failed download.
        if (border != null) {
            // The border is marked NETWORK and passed to the border manager before the listener
            // sees it.
            border.setResType(EResType.NETWORK);
            EventLogger.getInstance().getBorderManager().filterDownloadFinished(border);
            Log.v("TBorderDownloadManager", "TBorderDownloadManager onSuccess borderManager filterDownloadFinished");
            if (this.listener != null) {
                this.listener.downloadFinished(border);
            }
        } else if (this.listener != null) {
            this.listener.downloadFailed(this.info);
        }
        this.manager.removeTask(this.task);
    }
}
