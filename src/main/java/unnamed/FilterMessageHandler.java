/*
 * Receives the filtered bitmap as message.obj and chooses how to save it. With no bitmap the
 * screen closes. With direct save, a new thread writes a temporary file. Otherwise the bitmap goes
 * to AppSession.commitEditBitmap, and FilterSaveCallback closes the screen when that is done.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brinedor.fotoproedit.activity.ProEditFilterActivity;

public class FilterMessageHandler extends Handler {
    final ProEditFilterActivity activity;

    public FilterMessageHandler(ProEditFilterActivity proEditFilterActivity) {
        this.activity = proEditFilterActivity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // A non-Bitmap obj throws ClassCastException here, which the catch below turns into
            // closing the screen.
            Bitmap bitmap = (Bitmap) message.obj;
            if (bitmap != null) {
                if (!ProEditFilterActivity.isDirectSave(this.activity)) {
                    AppSession.getInstance().commitEditBitmap(new FilterSaveCallback(this), bitmap, this.activity);
                } else {
                    // Saving is moved onto its own thread; FilterSaveRunnable posts its results
                    // back to the UI thread.
                    new Thread(new FilterSaveRunnable(this, bitmap)).start();
                }
            } else {
                this.activity.runOnUiThread(new FilterFinishRunnable(this));
            }
        } catch (Exception e) {
            // Any failure in these branches hides progress and finishes the activity.
            Log.e("ProEditFilterActivity", e.getMessage());
            this.activity.hideProgress();
            this.activity.finish();
        }
    }
}
