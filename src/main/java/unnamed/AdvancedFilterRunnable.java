/*
 * Task run on a worker thread that blurs the activity's source photo, then posts to the UI thread
 * to show the result and apply the style.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * The blurring style ("模糊"): the photo blurred behind the text, made off the UI thread.
 */
public class AdvancedFilterRunnable implements Runnable {
    final TWiwActivity activity;
    final TextFilterItem item;

    public AdvancedFilterRunnable(TWiwActivity activity, TextFilterItem item) {
        this.activity = activity;
        this.item = item;
    }

    /** A soft blur: the picture shrunk to a twelfth and drawn back smoothly at its size. */
    static Bitmap blur(Bitmap source) {
        // Shrinking by 12 averages the pixels: 1200 x 900 becomes 100 x 75 and is then stretched
        // back. Math.max keeps tiny images at least 1 px, as createScaledBitmap rejects 0.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 12),
                Math.max(1, source.getHeight() / 12), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    @Override
    public void run() {
        final Bitmap filtered = blur(activity.getSourceBitmap());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.previewImageView.setImageBitmap(filtered);
                activity.updateTextStyle(item);
            }
        });
    }
}
