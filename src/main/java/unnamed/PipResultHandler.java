/*
 * Handles a message carrying a rendered bitmap for a PipProcessFragment. The fragment turns that
 * bitmap into the final result image. If that works, a processing dialog is shown and a
 * ResultSaveTask saves the image on a new thread. If it fails, the failure is logged and shown in
 * a long toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.calmedex.pip.activity.PipProcessFragment;

public class PipResultHandler extends Handler {
    final PipProcessFragment fragment;

    public PipResultHandler(PipProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null)
            return;

        try {
            Bitmap resultBitmap = (Bitmap) msg.obj;

            Bitmap result = fragment.makeResultImage(resultBitmap);
            // The incoming bitmap is recycled as soon as makeResultImage returns, whether or not a
            // result came back.
            resultBitmap.recycle();
            resultBitmap = result;

            if (resultBitmap == null) {
                Log.e("PipProcessFragment", "Can't make result image");
                Toast.makeText(fragment.mStyleActivity, R.string.text_create_result_failed, Toast.LENGTH_LONG).show();
            } else {
                if (fragment.mStyleActivity != null) {
                    String savePicPrompt = fragment.getResources().getString(2131099971);
                    fragment.mStyleActivity.showProcessingDialog(savePicPrompt);
                }

                // saving the result image runs off the UI thread
                new Thread(new ResultSaveTask(this, resultBitmap)).start();
            }

        } catch (Exception e) {
            // Any exception only prints its trace and hides the dialog; a message whose obj is
            // null ends here, at the recycle call at the latest.
            e.printStackTrace();

            fragment.mStyleActivity.hideProcessingDialog();
        }

    }
}
