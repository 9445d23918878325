/*
 * Brings a processed gallery photo into the sticker screen: a fresh face entry marked as coming
 * from the gallery becomes the current sticker, then the face swap runs on the bitmap with that
 * entry's mask setting.
 */
package unnamed;

import android.widget.Toast;

import com.brinedor.tiezhicam.R;
import com.brinedor.tiezhicam.VideoStickerFragment;
import com.brinedor.tiezhicam.VideoStickerSwipeFaceInfo;

/**
 * A photo picked for the face swap is ready: its face is swapped in; a photo without a face is
 * refused with a word to the user.
 */
public class VideoStickerProcessCallback {
    final VideoStickerFragment fragment;

    public VideoStickerProcessCallback(VideoStickerFragment fragment) {
        this.fragment = fragment;
    }

    public void onProcessed(android.graphics.Bitmap bitmap) {
        VideoStickerSwipeFaceInfo face = new VideoStickerSwipeFaceInfo();
        face.isFromGallary = true;
        VideoStickerFragment.setCurrentSticker(fragment, face);
        // The toast needs an activity, so it is skipped when the fragment is no longer attached.
        if (!VideoStickerFragment.applyFaceSwapStatic(fragment, bitmap, false, null, face.needMask)
                && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.videosticker_no_face, Toast.LENGTH_SHORT).show();
        }
    }
}
