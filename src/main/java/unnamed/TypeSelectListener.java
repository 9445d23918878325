/*
 * Callback through which the sticker camera reports the group that was tapped and its position in
 * the row.
 */
package unnamed;

/**
 * A group was chosen in the sticker camera's row of sticker groups.
 */
public interface TypeSelectListener {
    void onTypeSelected(int index, VideoStickerType type);
}
