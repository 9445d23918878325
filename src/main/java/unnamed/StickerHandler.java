/*
 * Bound to the main looper whatever thread creates it, so the recorder can send from its own
 * thread while the listener is always called on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The sticker camera screen's main-thread handler: the recorder reports here that capturing
 * ended (VideoRecorder.MSG_CAPTURE_STATE, arg1 1 while capturing), and message 2 resizes the
 * preview to the size last reported.
 */
public class StickerHandler extends Handler {
    final CameraStateListener listener;

    public StickerHandler(CameraStateListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == VideoRecorder.MSG_CAPTURE_STATE) {
            // Any non-zero arg1 counts as capturing, zero as stopped.
            listener.onCaptureStateChanged(msg.arg1 != 0);
        } else if (msg.what == 2) {
            listener.updateSurfaceSize();
        }
    }
}
