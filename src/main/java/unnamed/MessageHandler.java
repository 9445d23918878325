/*
 * Runs on the main looper so the microphone check's result can touch the sticker fragment's UI.
 * Message 3 records whether recording is allowed and, when it isn't, opens the permission dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinedor.tiezhicam.VideoStickerFragment;

/**
 * The sticker camera's main-thread handler for its microphone check (message 3, a Boolean):
 * recording is allowed once a microphone answered; without one the permission dialog shows.
 */
public class MessageHandler extends Handler {
    final VideoStickerFragment fragment;

    public MessageHandler(VideoStickerFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 3) {
            // Anything but Boolean.TRUE, a null obj included, counts as no microphone.
            boolean hasMic = Boolean.TRUE.equals(msg.obj);
            VideoStickerFragment.setPermissionGranted(fragment, hasMic);
            if (!hasMic) {
                VideoStickerFragment.showPermissionDialog(fragment);
            }
        }
    }
}
