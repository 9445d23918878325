/*
 * Carries one chosen sticker to the fragment's static showStickerInfo when run, so work done
 * elsewhere can hand the sticker over by posting this job.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.calmedex.model.res.TResInfo;

/**
 * On the UI thread: the chosen sticker goes on the preview, with its music.
 */
public class ShowStickerInfoRunnable implements Runnable {
    final VideoStickerFragment fragment;
    /**
     * Captured at construction, so the job shows this sticker however late it runs.
     */
    final TResInfo sticker;

    public ShowStickerInfoRunnable(VideoStickerFragment fragment, TResInfo sticker) {
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        VideoStickerFragment.showStickerInfo(fragment, sticker);
    }
}
