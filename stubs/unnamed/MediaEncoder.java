/*
 * Stand-in for the recorder's encoder base (a MediaCodec track, which can't be had): it tells its
 * listener when it is prepared and when it has stopped.
 */
package unnamed;

public class MediaEncoder {
    final VideoRecorder recorder;
    final EncoderListener listener;

    MediaEncoder(VideoRecorder recorder, EncoderListener listener) {
        this.recorder = recorder;
        this.listener = listener;
    }

    void prepare() {
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    void stop() {
        if (listener != null) {
            listener.onStopped(this);
        }
    }
}
