/*
 * Stand-in for the recorder's encoder callbacks (see VideoRecorder).
 */
package unnamed;

public interface EncoderListener {
    void onPrepared(MediaEncoder encoder);

    void onStopped(MediaEncoder encoder);
}
