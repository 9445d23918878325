/*
 * Posted to the UI thread to make the fragment's overlay visible, covering the preview while the
 * photo is being written.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * On the UI thread: the preview is covered while the photo is written.
 */
public class ShowProcessingRunnable implements Runnable {
    final VideoStickerFragment fragment;

    public ShowProcessingRunnable(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoStickerFragment.getOverlayView(fragment).setVisibility(View.VISIBLE);
    }
}
