/*
 * Task that blurs one style thumbnail off the UI thread. On the UI thread it then sets the
 * thumbnail on the style strip and starts the thumbnail at index + 1, so thumbnails are made one
 * after another.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The blurring style's thumbnail; then the next style's thumbnail is made.
 */
public class AdvancedThumbnailFilterRunnable implements Runnable {
    final TWiwActivity activity;
    final Bitmap thumbnail;
    final TextFilterItem item;
    final int index;

    public AdvancedThumbnailFilterRunnable(TWiwActivity activity, Bitmap thumbnail, TextFilterItem item, int index) {
        this.activity = activity;
        this.thumbnail = thumbnail;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run() {
        final Bitmap filtered = AdvancedFilterRunnable.blur(thumbnail);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.filterScrollView.setBmpByFilterItem(item, filtered);
                // Started only after this thumbnail is shown, which keeps the chain in order.
                activity.applyFilter(thumbnail, index + 1);
            }
        });
    }
}
