/*
 * Drives the fragment's downloading indicator from a border download: it is shown when the
 * download starts and hidden on success or failure.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.model.res.TResInfo;

public class NewMaterialBorderDownloadListener implements BorderDownloadListener2 {
    final NewMaterialListFragement fragment;

    public NewMaterialBorderDownloadListener(NewMaterialListFragement fragment) {
        this.fragment = fragment;
    }

    public void downloadStart(TResInfo res) {
        NewMaterialListFragement.showDownloading(this.fragment);
    }

    /**
     * Progress updates change nothing here.
     */
    public void downloadProgress(TResInfo res, float progress) {
    }

    public void downloadFinished(TBorderRes borderRes) {
        // On success the parsed border is applied to the fragment before the indicator is hidden.
        NewMaterialListFragement.applyDownloaded(this.fragment, borderRes);
        NewMaterialListFragement.hideDownloading(this.fragment);
    }

    public void downloadFailed(TResInfo res) {
        NewMaterialListFragement.hideDownloading(this.fragment);
    }
}
