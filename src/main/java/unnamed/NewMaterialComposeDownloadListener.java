/*
 * Links a free rectangle collage style download to the fragment: the downloading indicator shows
 * on start and hides when the download ends either way.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;

public class NewMaterialComposeDownloadListener implements FreeRectStyleDownloadListener {
    final NewMaterialListFragement fragment;

    public NewMaterialComposeDownloadListener(NewMaterialListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(TResInfo res) {
        NewMaterialListFragement.showDownloading(this.fragment);
    }

    @Override
    public void onProgress(TResInfo res, float progress) {
    }

    @Override
    public void onSuccess(TPhotoFreeComposeStyleInfo photoFreeInfo) {
        // The downloaded style info is applied to the fragment first; the indicator is hidden
        // afterwards.
        NewMaterialListFragement.applyDownloaded(this.fragment, photoFreeInfo);
        NewMaterialListFragement.hideDownloading(this.fragment);
    }

    @Override
    public void onFailure(TResInfo res) {
        NewMaterialListFragement.hideDownloading(this.fragment);
    }
}
