/*
 * Stand-in for the recorder's video track (frames from the GL surface into a MediaCodec): it
 * joins the recorder as its video encoder and counts the frames it is given.
 */
package unnamed;

public class MuxerEncoder extends MediaEncoder {
    final int width;
    final int height;
    int frames;

    public MuxerEncoder(VideoRecorder recorder, EncoderListener listener, int width, int height) {
        super(recorder, listener);
        this.width = width;
        this.height = height;
        recorder.videoEncoder = this;
    }

    public void frameAvailable() {
        frames++;
    }
}
