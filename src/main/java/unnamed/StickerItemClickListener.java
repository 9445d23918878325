/*
 * Shared click handler for the items of one sticker scroll view; it keeps the view's single
 * selection in mCurSelItem and curSelectedId and forwards each choice to mlistener.
 */
package unnamed;

import android.view.View;

import com.brinedor.tiezhicam.VideoStickerIconItemView;
import com.brinedor.tiezhicam.VideoStickerIconScrollView;
import com.brinedor.tiezhicam.VideoStickerInfo;
import com.calmedex.model.res.TResInfo;

/**
 * A tap on an item of the sticker list: a sticker not yet on the device starts its download;
 * any other item becomes the selected one and is handed to the list's listener.
 */
public class StickerItemClickListener implements View.OnClickListener {
    final VideoStickerIconScrollView scrollView;

    public StickerItemClickListener(VideoStickerIconScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        // Only VideoStickerIconItemView items may carry this listener, or the cast fails.
        VideoStickerIconItemView item = (VideoStickerIconItemView) v;
        TResInfo info = item.getCurstickerinfo();
        // Only online stickers can need a download; tapping one that does starts the download and
        // changes neither the selection nor the listener.
        if (info instanceof VideoStickerInfo && ((VideoStickerInfo) info).needLoad) {
            item.startDownloadStickerInfo();
            return;
        }
        // The old item is unselected first so exactly one shows as selected; tapping the selected
        // item again reselects it and calls the listener again.
        if (scrollView.mCurSelItem != null) {
            scrollView.mCurSelItem.setSelected(false);
        }
        item.setSelected(true);
        scrollView.mCurSelItem = item;
        // An item with no info is still selected but leaves curSelectedId unchanged, and the
        // listener then receives null.
        if (info != null) {
            scrollView.curSelectedId = info.resId;
        }
        if (scrollView.mlistener != null) {
            scrollView.mlistener.onStickerSelected(info);
        }
    }
}
