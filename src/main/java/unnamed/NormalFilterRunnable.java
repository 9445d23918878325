/*
 * Takes the activity's source bitmap on the thread that runs it. It then posts to the UI thread to
 * show that photo in the preview and apply the style item's text look.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A themed style: the photo behind the text in the theme's look, then the text in its colours.
 * The themes' looks are GPU filters (item.filterType) of the GPUImage renderer, which this build
 * does not have yet: the photo shows as it is.
 */
public class NormalFilterRunnable implements Runnable {
    final TWiwActivity activity;
    final TextFilterItem item;

    public NormalFilterRunnable(TWiwActivity activity, TextFilterItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        final Bitmap photo = activity.getSourceBitmap();
        // Views may only be changed on the UI thread, so the image and the text style are posted
        // together and change in one step.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.previewImageView.setImageBitmap(photo);
                activity.updateTextStyle(item);
            }
        });
    }
}
