/*
 * Reflects a filter download in the fragment: the downloading indicator appears on start and
 * disappears on success or failure.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.model.res.TResInfo;

public class NewMaterialFilterDownloadListener implements FilterDownloadCallback {
    final NewMaterialListFragement fragment;

    public NewMaterialFilterDownloadListener(NewMaterialListFragement fragment) {
        this.fragment = fragment;
    }

    public void downloadStart(TResInfo res) {
        NewMaterialListFragement.showDownloading(this.fragment);
    }

    /**
     * Progress values are not used.
     */
    public void downloadProgress(TResInfo res, float progress) {
    }

    public void downloadFinished(TImageFilterInfo filterInfo) {
        // A finished filter is applied to the fragment before the indicator goes away.
        NewMaterialListFragement.applyDownloaded(this.fragment, filterInfo);
        NewMaterialListFragement.hideDownloading(this.fragment);
    }

    public void downloadFailed(TResInfo res) {
        NewMaterialListFragement.hideDownloading(this.fragment);
    }
}
