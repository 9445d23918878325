/*
 * Relays the stages of a resource download to a PipStyleFragment. A processing dialog is shown at
 * the start and hidden when the download finishes or fails. A failure is reported with a short
 * toast, and a finished scene is handed to the fragment. Progress updates are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.activity.PipStyleFragment;
import com.calmedex.pip.model.TDFSceneInfo;

public class DownloadListener implements DownloadCallback2 {
    final PipStyleFragment fragment;
    public DownloadListener(PipStyleFragment fragment) { this.fragment = fragment; }

    @Override
    public void downloadStart(TResInfo resInfo) {
        // A null resource shows no dialog.
        if (resInfo == null)
            return;
        if (fragment.mStyleActivity != null) {
            String prompt = fragment.getResources().getString(2131099971);
            fragment.mStyleActivity.showProcessingDialog(prompt);
        }
    }

    @Override
    public void downloadProgress(TResInfo resInfo, float progressValue) {

    }

    @Override
    public void downloadFinished(TDFSceneInfo sceneInfo) {
        // The finished scene reaches the fragment even with no style activity attached; only the
        // dialog step needs one.
        if (fragment.mStyleActivity != null)
            fragment.mStyleActivity.hideProcessingDialog();
        fragment.downloadFinishedNewResInfo(sceneInfo);
    }

    @Override
    public void downloadFailed(TResInfo resInfo) {
        // Without an activity no toast is shown, since the activity is the toast's context.
        if (fragment.mStyleActivity != null) {
            fragment.mStyleActivity.hideProcessingDialog();
            String failed = fragment.mStyleActivity.getResources().getString(R.string.library_download_failed);
            Toast.makeText(fragment.mStyleActivity, failed, Toast.LENGTH_SHORT).show();
        }
    }
}
