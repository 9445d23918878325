/*
 * Bitmap callback bound at creation to one list item, so a loaded icon lands on the item that
 * asked for it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brinedor.tiezhicam.VideoStickerIconItemView;
import com.brinedor.tiezhicam.VideoStickerIconScrollView;

/**
 * An online sticker's icon has loaded: its item shows it.
 */
public class StickerImageLoadCallback implements BitmapCallback2 {
    final VideoStickerIconScrollView scrollView;
    final VideoStickerIconItemView item;

    public StickerImageLoadCallback(VideoStickerIconScrollView scrollView, VideoStickerIconItemView item) {
        this.scrollView = scrollView;
        this.item = item;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, String path) {
        // The path argument is not checked, so the item built into this callback gets whatever
        // bitmap is delivered.
        item.getImageview().setImageBitmap(bitmap);
    }
}
