/*
 * Stand-in for the sticker camera's video recorder (a MediaMuxer over the GL frames and the
 * microphone, which can't be had here). It creates the output file the app names and runs its
 * encoders' course (prepared, stopped) without encoding anything; when it has stopped it tells
 * the app's handler (message MSG_CAPTURE_STATE, arg1 0: no longer capturing).
 */
package unnamed;

import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class VideoRecorder {
    public static final int MSG_CAPTURE_STATE = 1;
    final File output;
    final Handler handler;
    MuxerEncoder videoEncoder;
    AudioEncoder audioEncoder;

    public VideoRecorder(String path, Handler handler) throws IOException {
        this.output = new File(path);
        this.handler = handler;
        File folder = output.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("can't create " + folder);
        }
    }

    /** The output file can be written. */
    public boolean hasPermission() {
        return output.getParentFile() == null || output.getParentFile().canWrite();
    }

    public void start() throws IOException {
        if (videoEncoder != null) {
            videoEncoder.prepare();
        }
        if (audioEncoder != null) {
            audioEncoder.prepare();
        }
    }

    public void startEncoding() throws IOException {
        if (!output.exists() && !output.createNewFile()) {
            throw new IOException("can't create " + output);
        }
    }

    public void stop() {
        if (videoEncoder != null) {
            videoEncoder.stop();
        }
        if (audioEncoder != null) {
            audioEncoder.stop();
        }
        if (handler != null) {
            handler.obtainMessage(MSG_CAPTURE_STATE, 0, 0).sendToTarget();
        }
    }

    public MuxerEncoder getEncoder() {
        return videoEncoder;
    }
}
