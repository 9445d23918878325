/*
 * Takes a bitmap from a message, stores it as the style activity's surface bitmap, and shows it in
 * the surface view with the default filter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.calmedex.pip.activity.PipStyleFragment;

public class ResultBitmapHandler extends Handler {
    final PipStyleFragment fragment;
    public ResultBitmapHandler(PipStyleFragment fragment) { this.fragment = fragment; }
    @Override
    public void handleMessage(Message msg) {
        if (msg != null && msg.obj != null) {
            Bitmap resultBitmap = (Bitmap) msg.obj;
            fragment.mStyleActivity.setSurfaceBitmap(resultBitmap);

            fragment.mSurfaceView.setFilterName(fragment.kDefaultFilterName);
            // The old source bitmap is recycled before the new one replaces it, so nothing may
            // draw the old one after this point.
            BitmapUtils.recycle(fragment.mSurfaceView.getRender().getSourceBitmap());

            fragment.mSurfaceView.setSourceBitmap(resultBitmap);
        }
    }
}
