/*
 * Download listener for the splash screen that only logs each material download event. It keeps no
 * state and does not touch the activity.
 */
package unnamed;

import android.util.Log;

import com.brinedor.makeup.materialdownloadmodel.MaterialDownloadManager;
import com.calmedex.activity.SplashScreenActivity;

public class MaterialDownloadLogger implements MaterialDownloadListener {
    final SplashScreenActivity activity;

    public MaterialDownloadLogger(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(Object materialId) {
        Log.i("main activity Groups download downloadStart", "downloadStart");
    }

    @Override
    public void onDownloadSuccess(Object materialId) {
        Log.i("main activity Groups download finish", "success");

    }

    @Override
    public void onDownloadProgress(Object materialId, float progress) {
        // Progress is logged as the float followed by Progress_, for example 0.5Progress_.
        Log.i("main activityGroups download Progress", progress + "Progress_");
    }

    @Override
    public void onDownloadFailed(Object materialId, MaterialDownloadManager.ErrorCode code) {
        // The failure code is not logged, and success and failure share one tag, differing only in
        // the message.
        Log.i("main activity Groups download finish", "failed");

    }
}
