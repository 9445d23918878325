/*
 * Stand-in for the recorder's recording callbacks (see VideoRecorder): ready, progress, end.
 */
package unnamed;

public interface RecordListener {
    void onProgress(long progress, long total);

    void onRecordReady();

    void onRecordEnd();
}
