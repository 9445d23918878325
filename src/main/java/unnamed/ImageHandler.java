/*
 * Handler that receives decoded bitmaps in messages and shows each one on the link fragment's
 * current image view. Before showing it, it recycles whatever bitmap the fragment's imageBitmaps
 * map last recorded for that view, then records the new one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.calmedex.activity.link.CollageLinkFragement;
import com.calmedex.activity.link.view.LinkImageView;

public class ImageHandler extends Handler {
    final CollageLinkFragement fragment;

    public ImageHandler(CollageLinkFragement collageLinkFragement) {
        this.fragment = collageLinkFragement;
    }

    public void handleMessage(Message msg) {
        if (msg != null && msg.obj != null) {
            Bitmap bitmap = (Bitmap) msg.obj;
            if (bitmap != null) {
                LinkImageView imageView = (LinkImageView) CollageLinkFragement.getCurrentImageView(this.fragment);
                Bitmap lastSetBitmap = (Bitmap) this.fragment.imageBitmaps.get(imageView);
                if (lastSetBitmap != null) {
                    // The view is cleared before recycling so it never draws a recycled bitmap.
                    imageView.setImageBitmap(null);
                    if (!lastSetBitmap.isRecycled()) {
                        lastSetBitmap.recycle();
                    }
                }
                imageView.setImageBitmap(bitmap);
                // Keeping the map current lets the next message recycle this bitmap in turn.
                this.fragment.imageBitmaps.put(imageView, bitmap);
            }
        }
    }
}
