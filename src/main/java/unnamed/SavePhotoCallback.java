/*
 * Receives the result of saving the camera's photo. A null path means the save failed, and an
 * error is shown on the UI thread; otherwise the fragment's callback is told a sticker capture was
 * taken, with the sticker name, a fixed 0.7 strength, the URI string and the camera facing.
 */
package unnamed;

import com.brinedor.beautyui.gpuimage.sample.activity.ActivityCameraNew.EnumTakePhotoState;
import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * The camera's photo is written: it goes on to the sticker editor with the filter it was taken
 * with; when it could not be written the user is told.
 */
public class SavePhotoCallback implements ImageSaveCallback {
    final VideoStickerFragment fragment;
    final String uriString;

    public SavePhotoCallback(VideoStickerFragment fragment, String uriString) {
        this.fragment = fragment;
        this.uriString = uriString;
    }

    @Override
    public void imageSaved(String path) {
        if (path == null) {
            // The fragment may have no activity by the time the save ends; then nothing is shown.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ShowSaveErrorRunnable(fragment));
            }
        } else if (VideoStickerFragment.getCallback(fragment) != null) {
            VideoStickerFragment.getCallback(fragment).onPhotoTaken(EnumTakePhotoState.CAPTURE_TIEZHI,
                    VideoStickerFragment.getStickerName(fragment), 0.7f, uriString,
                    VideoStickerFragment.getGlView(fragment).isFrontFacing(), true, 0);
        }
    }
}
