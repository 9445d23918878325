/*
 * Tracks a download on the resource's isDownloading flag and hands the finished style to the
 * background view.
 */
package unnamed;

import android.widget.Toast;

import com.calmedex.activity.R;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TResInfo;
import com.calmedex.view.compose2.Compose2FreeBgView;

/** A square style downloaded from the background panel's library joins its pager. */
public class FreeStyleDownloadCallback2 implements FreeStyleDownloadListener {
    final Compose2FreeBgView view;

    public FreeStyleDownloadCallback2(Compose2FreeBgView view) {
        this.view = view;
    }

    public void onStart(TResInfo info) {
        info.isDownloading = true;
    }

    /**
     * Progress is not used; nothing is shown while downloading.
     */
    public void onProgress(TResInfo info, float progress) {
    }

    public void onSuccess(TPhotoFreeComposeStyleInfo info) {
        view.downloadFinishedNewResInfo(info);
    }

    public void onFailure(TResInfo info) {
        // Clears the flag set in onStart, then shows the failure message from the view's context.
        info.isDownloading = false;
        Toast.makeText(view.getContext(), R.string.library_download_failed, Toast.LENGTH_LONG).show();
    }
}
