/*
 * Receives one layout download's start, progress fraction, finish or failure, each naming the
 * layout info it concerns.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;

/**
 * The course of a magazine layout's download (MagDownloadManager), on the main thread.
 */
public interface PhotoComposeDownloadListener {
    void downloadStart(TPhotoComposeInfo composeInfo);

    void downloadFinished(TPhotoComposeInfo composeInfo);

    void downloadProgress(TPhotoComposeInfo composeInfo, float progress);

    void downloadFailed(TPhotoComposeInfo composeInfo);
}
