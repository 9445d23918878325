/*
 * Binds one VideoStickerFragment and one sticker to a SimpleDialogFragment's buttons: confirming
 * calls openStickerLink for that sticker.
 */
package unnamed;

import com.brinedor.global.SimpleDialogFragment;
import com.brinedor.tiezhicam.VideoStickerFragment;
import com.brinedor.tiezhicam.VideoStickerInfo;

/**
 * The "get the other app" prompt of the sticker list's ad item: Get opens its link.
 */
public class DownloadPromptListener implements SimpleDialogFragment.DialogListener {
    final VideoStickerFragment fragment;
    final VideoStickerInfo sticker;

    public DownloadPromptListener(VideoStickerFragment fragment, VideoStickerInfo sticker) {
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void onConfirm() {
        fragment.openStickerLink(sticker);
    }

    /**
     * Cancelling takes no action here.
     */
    @Override
    public void onCancel() {
    }
}
