/*
 * Type listener for the camera's group bar: it builds the icon list for the chosen group, records
 * the group's index on the fragment, then shows the panel, so the panel appears already filled.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * Shows the chosen group's stickers (with a none item first) or faces (with the gallery item
 * first) in the panel above the groups.
 */
public class TypeSelectCallback implements TypeSelectListener {
    final VideoStickerFragment fragment;

    public TypeSelectCallback(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTypeSelected(int index, VideoStickerType type) {
        // Face-swap groups fill the list from faces and the others from stickers; both kinds get
        // the fragment's effectListener.
        if (type.swapFace) {
            VideoStickerFragment.getIconScrollView(fragment).createScrollViewForSwipeFace(type.faces, fragment.effectListener);
        } else {
            VideoStickerFragment.getIconScrollView(fragment).createScrollView(type.stickers, true, fragment.effectListener);
        }
        VideoStickerFragment.setSelectedIndex(fragment, index);
        VideoStickerFragment.showIconPanel(fragment);
    }
}
