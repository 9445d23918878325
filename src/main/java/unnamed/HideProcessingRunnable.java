/*
 * Must run on the UI thread because it changes views. The flash overlay is hidden first, then the
 * overlay view is set to GONE, which also frees its layout space.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * On the UI thread: the photo is done; the preview shows again and takes the next photo.
 */
public class HideProcessingRunnable implements Runnable {
    final VideoStickerFragment fragment;

    public HideProcessingRunnable(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoStickerFragment.hideFlashOverlay(fragment);
        VideoStickerFragment.getOverlayView(fragment).setVisibility(View.GONE);
    }
}
