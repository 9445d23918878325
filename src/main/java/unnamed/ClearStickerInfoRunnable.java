/*
 * Wraps a call to VideoStickerFragment.showStickerInfo with the given fragment and sticker, so the
 * call can be posted and run later on the UI thread.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;
import com.calmedex.model.res.TResInfo;

/**
 * On the UI thread: the sticker comes off the preview and its music stops.
 */
public class ClearStickerInfoRunnable implements Runnable {
    final VideoStickerFragment fragment;
    final TResInfo sticker;

    public ClearStickerInfoRunnable(VideoStickerFragment fragment, TResInfo sticker) {
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        VideoStickerFragment.showStickerInfo(fragment, sticker);
    }
}
