/*
 * Finishes a successful save. It hides the processing dialog, recycles the saved bitmap, and opens
 * NewPhotoShareActivity with the saved file's URI. The current scene's share tag is added while it
 * has not expired. The save is also recorded under pip in the report of used functions.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.brinedor.ad.FotoCustomReport;
import com.calmedex.activity.NewPhotoShareActivity;
import com.calmedex.pip.model.TDFSceneInfo;

import java.util.Date;

class ShareLaunchRunnable implements Runnable {
    final ResultSaveTask task;
    final Uri uri;

    ShareLaunchRunnable(ResultSaveTask task, Uri uri) {
        this.task = task;
        this.uri = uri;
    }

    @Override
    public void run() {
        // Without an attached style activity nothing happens, not even recycling.
        if (task.handler.fragment.mStyleActivity != null) {
            task.handler.fragment.mStyleActivity.hideProcessingDialog();

            Log.v("PipProcessFragment", "PipProcessFragmentwrite ResultImage end");
            // Checking isRecycled keeps recycle from running twice on the same bitmap.
            if (task.resultBitmap != null && !task.resultBitmap.isRecycled())
                task.resultBitmap.recycle();

            if (uri != null) {
                TDFSceneInfo ts = task.handler.fragment.mStyleActivity.getCurrentInfo();

                Intent intent = new Intent(task.handler.fragment.mStyleActivity, NewPhotoShareActivity.class);
                intent.putExtra("PhotoShareActivity_ToShareImageUri", uri.toString());
                // the share tag is only passed on while it has not expired
                if (ts != null && ts.getShareTag() != null) {
                    long expire = ts.getExpireTime();
                    Date nowDate = new Date();
                    // The expire time is compared with the current time in Date.getTime units; a
                    // tag expiring at 1000 is kept at time 1000 and dropped at 1001.
                    if (nowDate.getTime() <= expire) {
                        intent.putExtra("share_tag", ts.getShareTag());
                    }
                }

                FotoCustomReport.addStringToArray(FotoCustomReport.userSavedFunction, "pip");
                task.handler.fragment.startActivity(intent);
                // The fade animation is applied as the share screen opens.
                task.handler.fragment.mStyleActivity.overridePendingTransition(R.anim.fade, 0);

            }
        }
    }
}
