/*
 * Stand-in for the recorder's video track (frames from the GL surface into a MediaCodec): it
 * joins the recorder as its video encoder.
 */
package unnamed;

public class MuxerEncoder extends MediaEncoder {
    final int width;
    final int height;

    public MuxerEncoder(VideoRecorder recorder, EncoderListener listener, int width, int height) {
        super(recorder, listener);
        this.width = width;
        this.height = height;
        recorder.videoEncoder = this;
    }
}
