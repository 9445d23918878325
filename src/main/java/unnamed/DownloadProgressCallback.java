/*
 * Shows a download message while a filter resource downloads and ignores progress updates. On
 * finish it hides the message and passes the filter to onFilterDownloaded; a failed download only
 * hides the message.
 */
package unnamed;

import com.brinedor.fotoproedit.activity.ProEditNewBorderActivity;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;

public class DownloadProgressCallback implements FilterDownloadCallback {
    final ProEditNewBorderActivity activity;

    public DownloadProgressCallback(ProEditNewBorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void downloadStart(TResInfo info) {
        activity.showProgress(activity.getResources().getString(R.string.msg_download_framing));
    }

    @Override
    public void downloadProgress(TResInfo info, float progress) {
    }

    @Override
    public void downloadFinished(TImageFilterInfo info) {
        activity.hideProgress();
        ProEditNewBorderActivity.onFilterDownloaded(activity, info);
    }

    @Override
    public void downloadFailed(TResInfo info) {
        // Nothing is applied on failure, so the current image stays as it is.
        activity.hideProgress();
    }
}
