/*
 * Progress is a fraction, so 0.5 means half done; downloadFinished gets the installed scene rather
 * than the TResInfo the other calls get.
 */
package unnamed;

import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;

/**
 * The course of a picture-in-picture scene download (ResourceDownloader), on the main thread:
 * start, progress (0 to 1), then the installed scene or a failure.
 */
public interface DownloadCallback2 {
    void downloadStart(TResInfo res);

    void downloadProgress(TResInfo res, float progress);

    void downloadFinished(TDFSceneInfo sceneInfo);

    void downloadFailed(TResInfo res);
}
