/*
 * Receives a border download's start, fractional progress, parsed result or failure.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;
import com.calmedex.model.res.TResInfo;

public interface BorderDownloadListener2 {
    void downloadFailed(TResInfo tResInfo);

    void downloadFinished(TBorderRes tBorderRes);

    void downloadProgress(TResInfo tResInfo, float f);

    void downloadStart(TResInfo tResInfo);
}
