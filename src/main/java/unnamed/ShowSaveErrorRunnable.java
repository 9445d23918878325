/*
 * Run as a posted job once a photo save fails; it reaches the fragment's views only through the
 * fragment's static helpers, so it must run on the thread that owns those views.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.brinedor.tiezhicam.R;
import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * On the UI thread: the photo could not be written; the user is told and the preview shows again.
 */
public class ShowSaveErrorRunnable implements Runnable {
    final VideoStickerFragment fragment;

    public ShowSaveErrorRunnable(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment has no activity to host the toast, so only the message is skipped
        // and the overlays below are still reset.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.videosticker_save_failed, Toast.LENGTH_SHORT).show();
        }
        VideoStickerFragment.hideFlashOverlay(fragment);
        VideoStickerFragment.getOverlayView(fragment).setVisibility(View.GONE);
    }
}
