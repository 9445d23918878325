/*
 * Carries the bitmap to the scroll view. It is posted to the UI thread because showThumbnail
 * changes views.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.beautyui.NewFilterScrollView;

/**
 * On the UI thread: the filter bar's items show the thumbnail that WeakImageHandler received.
 */
public class ImageRunnable implements Runnable {
    final WeakImageHandler handler;
    final NewFilterScrollView scrollView;
    final Bitmap bitmap;

    public ImageRunnable(WeakImageHandler handler, NewFilterScrollView scrollView, Bitmap bitmap) {
        this.handler = handler;
        this.scrollView = scrollView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        scrollView.showThumbnail(bitmap);
    }
}
