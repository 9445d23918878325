/*
 * Takes the stretch view's save bitmap into the activity, recycles the view's image, and posts the
 * success runnable. Any exception posts StretchSaveBitmapFailRunnable instead.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.fotoproedit.activity.ProEditNewStretchActivity;

public class StretchSaveBitmapRunnable implements Runnable {
    final ProEditNewStretchActivity activity;
    
    public StretchSaveBitmapRunnable(ProEditNewStretchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap image = activity.stretchView.getSaveBitamp();
            // A null or recycled bitmap is skipped, which leaves the previous source bitmap in
            // place. The bitmap is read before recycleImage runs.
            if(image!=null && !image.isRecycled()){
            	ProEditNewStretchActivity.setSourceBitmap(activity, image);
            }
            activity.stretchView.recycleImage();
            activity.runOnUiThread(new StretchSaveBitmapSuccessRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new StretchSaveBitmapFailRunnable(this));
        }

    }
}
