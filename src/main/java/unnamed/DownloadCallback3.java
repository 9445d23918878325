/*
 * File downloads get onStart first and onProgress per chunk; at most one of onSuccess and
 * onFailure ends it, none after cancellation.
 */
package unnamed;

/**
 * The course of a DownloadTask for a file, on the main thread: start, progress (bytes so far and
 * the length the server gave, or -1), then the bytes of an HTTP 200 answer or a failure with the
 * status (0 when no answer came).
 */
public interface DownloadCallback3 {
    void onStart();

    void onProgress(long current, long total);

    void onFailure(int statusCode, String errorResponse);

    void onSuccess(int statusCode, byte[] data);
}
