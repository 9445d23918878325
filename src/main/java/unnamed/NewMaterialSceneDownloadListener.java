/*
 * Reflects a scene download in the fragment: the downloading indicator shows on start and hides
 * when the download succeeds or fails.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.activity.NewMaterialListFragement;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;

public class NewMaterialSceneDownloadListener implements DownloadCallback2 {
    final NewMaterialListFragement fragment;

    public NewMaterialSceneDownloadListener(NewMaterialListFragement fragment) {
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

    public void downloadFinished(TDFSceneInfo sceneInfo) {
        // A finished scene is applied to the fragment before the indicator goes away.
        NewMaterialListFragement.applyDownloaded(this.fragment, sceneInfo);
        NewMaterialListFragement.hideDownloading(this.fragment);
    }

    public void downloadFailed(TResInfo res) {
        NewMaterialListFragement.hideDownloading(this.fragment);
    }
}
