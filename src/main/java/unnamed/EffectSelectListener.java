/*
 * Routes a tap in the sticker list by the kind of item and its state, calling the static helpers
 * of VideoStickerFragment with the fragment held here. Sticker items are tested first by their
 * state, then by needLoad. Face items act only while the fragment is attached to an activity.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.tiezhicam.StickerActivityCameraNew;
import com.brinedor.tiezhicam.VideoStickerFragment;
import com.brinedor.tiezhicam.VideoStickerInfo;
import com.brinedor.tiezhicam.VideoStickerSwipeFaceInfo;
import com.calmedex.activity.photoselector.SinglePhotoSelectorActivity;
import com.calmedex.model.res.TResInfo;

/**
 * What a choice in the sticker list does: the none item takes the sticker off, the ad item asks
 * to get the other app, a ready sticker goes on the face (one still to download waits for it), a
 * face is swapped in, and the gallery item picks a face from a photo (request 1243).
 */
public class EffectSelectListener implements StickerSelectListener {
    final VideoStickerFragment fragment;

    public EffectSelectListener(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStickerSelected(TResInfo info) {
        if (info instanceof VideoStickerInfo) {
            VideoStickerInfo sticker = (VideoStickerInfo) info;
            if (sticker.curinfostate == VideoStickerInfo.INFOSTATE.NONESTATE) {
                VideoStickerFragment.applyStickerInfo(fragment, null);
            } else if (sticker.curinfostate == VideoStickerInfo.INFOSTATE.ADSTATE) {
                fragment.showDownloadPrompt(sticker);
            } else if (!sticker.needLoad) {
                VideoStickerFragment.applyStickerInfo(fragment, sticker);
            }
        } else if (info instanceof VideoStickerSwipeFaceInfo && fragment.getActivity() != null) {
            VideoStickerSwipeFaceInfo face = (VideoStickerSwipeFaceInfo) info;
            // The gallery item assumes the host activity is a StickerActivityCameraNew. Its
            // selectCamPhotoUse is set before the picker starts, so the value is already in place
            // when the result for request 1243 comes back.
            if (face.mCurInfoUse == VideoStickerSwipeFaceInfo.INFO_USE.GALLERY) {
                ((StickerActivityCameraNew) fragment.getActivity()).selectCamPhotoUse =
                        StickerActivityCameraNew.SELECT_CAM_PHOTO_USE.STICKER_SWIPEFACE;
                fragment.getActivity().startActivityForResult(
                        new Intent(fragment.getActivity(), SinglePhotoSelectorActivity.class), 1243);
            } else {
                // The face is made the current sticker before the swap is applied with its source
                // image, config points and mask flag.
                VideoStickerFragment.setCurrentSticker(fragment, face);
                VideoStickerFragment.applyFaceSwapStatic(fragment, face.getSrcImage(), face.needConfig, face.mCfgPoints,
                        face.needMask);
            }
        }
    }
}
