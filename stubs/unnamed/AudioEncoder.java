/*
 * Stand-in for the recorder's sound track (the microphone into a MediaCodec): it joins the
 * recorder as its audio encoder and tells the record listener when recording is ready and ended.
 */
package unnamed;

public class AudioEncoder extends MediaEncoder {
    final RecordListener recordListener;

    public AudioEncoder(VideoRecorder recorder, EncoderListener listener, RecordListener recordListener) {
        super(recorder, listener);
        this.recordListener = recordListener;
        recorder.audioEncoder = this;
    }

    @Override
    void prepare() {
        super.prepare();
        recordListener.onRecordReady();
    }

    @Override
    void stop() {
        super.stop();
        recordListener.onRecordEnd();
    }
}
