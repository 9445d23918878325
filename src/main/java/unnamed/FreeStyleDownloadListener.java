/*
 * Receives start, fractional progress, failure, and the parsed style for one free-style download.
 */
package unnamed;

import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;

public interface FreeStyleDownloadListener
{

    void onFailure(TResInfo outerinfo);

    void onProgress(TResInfo outerinfo, float progress);

    void onStart(TResInfo outerinfo);

    void onSuccess(TPhotoFreeComposeStyleInfo TResInfo);

}
