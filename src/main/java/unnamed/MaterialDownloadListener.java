/*
 * Callbacks for one material's download, keyed by the material's id as a plain Object: a start,
 * progress reports, then either success or a failure carrying the manager's error code.
 */
package unnamed;

import com.brinedor.makeup.materialdownloadmodel.MaterialDownloadManager;

/**
 * Told how a makeup material's download goes.
 */
public interface MaterialDownloadListener {
    void onDownloadStart(Object materialId);

    void onDownloadSuccess(Object materialId);

    void onDownloadProgress(Object materialId, float progress);

    void onDownloadFailed(Object materialId, MaterialDownloadManager.ErrorCode code);
}
