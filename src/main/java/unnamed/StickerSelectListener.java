/*
 * Single callback from the sticker list; info may be null when the chosen item carries no sticker
 * info.
 */
package unnamed;

import com.calmedex.model.res.TResInfo;

/**
 * A sticker (or face, or the list's none/ad item) was chosen in the sticker camera's list.
 */
public interface StickerSelectListener {
    void onStickerSelected(TResInfo info);
}
