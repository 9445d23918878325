/*
 * Receives the loaded photo for direct-save mode, stops and hides the loading view, and lays out
 * the screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.wiw.activity.TWiwActivity;

import java.util.ArrayList;

/**
 * The photo of direct-save mode is loaded: the screen is laid out on it.
 */
public class WiwCropCallback implements ImageProcessCallback {
    final TWiwActivity activity;

    public WiwCropCallback(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void StartProcessing(int requestCode) {
    }

    @Override
    public void DidProcessed(ArrayList<Bitmap> bitmaps, int requestCode) {
        // An empty result leaves sourceBitmap null, which WiwFilterItemHandler checks before
        // applying a style; configView runs either way.
        activity.sourceBitmap = bitmaps.isEmpty() ? null : bitmaps.get(0);
        activity.loadingView.clearAnimation();
        activity.loadingView.setVisibility(View.GONE);
        activity.configView();
    }
}
