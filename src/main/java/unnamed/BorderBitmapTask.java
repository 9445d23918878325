/*
 * Builds a bitmap with a border off the UI thread using AsyncTask, then hands the result to a
 * callback on the UI thread. Call setParams before execute, because the background step reads only
 * the stored context, bitmap and border. The arguments passed to execute are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import android.os.AsyncTask;
import com.calmedex.ResourceOnlineLibrary.border.TBorderRes;

public class BorderBitmapTask extends AsyncTask {
    Context context;
    Bitmap bitmap;
    TBorderRes borderRes;
    BitmapReadyCallback callback;

    protected Object doInBackground(Object[] params) {
        return buildBorderBitmap();
    }

    protected void onPostExecute(Object result) {
        notifyResult((Bitmap) result);
    }

    public void setParams(Context context, Bitmap bitmap, TBorderRes borderRes) {
        this.context = context;
        this.bitmap = bitmap;
        this.borderRes = borderRes;
    }

    public void setCallback(BitmapReadyCallback callback) {
        this.callback = callback;
    }

    protected Bitmap buildBorderBitmap(String... strings) {
        return BorderBitmapFactory.create(this.context, this.bitmap, this.borderRes);
    }

    protected void notifyResult(Bitmap bitmap) {
        // With no callback set, the finished bitmap is dropped.
        if (this.callback != null) {
            this.callback.onBitmapReady(bitmap);
        }
    }
}
