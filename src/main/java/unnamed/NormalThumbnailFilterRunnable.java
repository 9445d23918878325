/*
 * One step in a chain that fills the style strip's thumbnails. On the UI thread it sets this
 * item's thumbnail and then asks the activity to apply the next index, so thumbnails are filled
 * one after another.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A themed style's thumbnail (the photo as it is, see NormalFilterRunnable); then the next one.
 */
public class NormalThumbnailFilterRunnable implements Runnable {
    final TWiwActivity activity;
    final TextFilterItem item;
    final Bitmap thumbnail;
    final int index;

    public NormalThumbnailFilterRunnable(TWiwActivity activity, TextFilterItem item, Bitmap thumbnail, int index) {
        this.activity = activity;
        this.item = item;
        this.thumbnail = thumbnail;
        this.index = index;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.filterScrollView.setBmpByFilterItem(item, thumbnail);
                // index + 1 moves the chain on. The same thumbnail bitmap is passed forward, and
                // applyFilter decides where the chain stops.
                activity.applyFilter(thumbnail, index + 1);
            }
        });
    }
}
