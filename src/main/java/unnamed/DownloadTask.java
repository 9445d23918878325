/*
 * Each execute starts a new thread that runs fetch; fetch does all the network work there and
 * sends every callback through post, which queues it on the main looper and drops it if cancel()
 * has been called by then. A file request gets onStart, onProgress per chunk read, then onSuccess
 * only for status 200; a JSON request gets onSuccess with the parsed body only for 200. Every
 * other outcome, errors and non-200 replies alike, ends in onFailure with the status and the body
 * text or exception message. The whole body is held in memory.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP GET on a background thread: a JSON list (RequestCallback) or a file's bytes
 * (DownloadCallback3). The callbacks run on the main thread; after cancel() none does.
 */
public class DownloadTask {
    /**
     * One handler on the main looper for all tasks, so every callback runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds, used for both connecting and reading; it must be set before execute to take
     * effect.
     */
    private int timeout = 20000;
    /**
     * volatile because cancel() runs on a different thread from the read loop that checks it.
     */
    private volatile boolean cancelled;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void cancel() {
        cancelled = true;
    }

    public void execute(Context context, String url, RequestCallback callback) {
        start(url, callback, null);
    }

    public void execute(Context context, String url, DownloadCallback3 callback) {
        start(url, null, callback);
    }

    private void start(final String url, final RequestCallback json, final DownloadCallback3 file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, json, file);
            }
        }, "DownloadTask").start();
    }

    private void fetch(String url, final RequestCallback json, final DownloadCallback3 file) {
        if (file != null) {
            post(new Runnable() {
                public void run() {
                    file.onStart();
                }
            });
        }
        // Stays 0 if the connection fails before any status arrives, and onFailure then reports 0.
        int status = 0;
        String failure;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            status = connection.getResponseCode();
            // -1 when the server sends no length; passed to onProgress unchanged.
            final long total = connection.getContentLengthLong();
            // Statuses of 400 and up are read from the error stream, so their body becomes the
            // failure text.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                // Stops at end of stream or once cancelled; a cancelled download still reaches the
                // post calls below, which then drop their callbacks.
                while ((n = in.read(buffer)) > 0 && !cancelled) {
                    out.write(buffer, 0, n);
                    // Bytes read so far, e.g. 8192 then 16384 with full chunks, captured as final
                    // for the posted runnable.
                    final long current = out.size();
                    if (file != null) {
                        post(new Runnable() {
                            public void run() {
                                file.onProgress(current, total);
                            }
                        });
                    }
                }
                in.close();
            }
            connection.disconnect();
            final byte[] data = out.toByteArray();
            final int code = status;
            // A 200 file reply hands over the raw bytes and skips the text decoding below.
            if (status == 200 && file != null) {
                post(new Runnable() {
                    public void run() {
                        file.onSuccess(code, data);
                    }
                });
                return;
            }
            // Any non-200 body, or a 200 JSON body, is decoded as UTF-8 text.
            failure = new String(data, StandardCharsets.UTF_8);
            if (status == 200 && json != null) {
                // Parsed on the worker thread; a body that is not a JSON object throws
                // JSONException and becomes a failure.
                final JSONObject object = new JSONObject(failure);
                post(new Runnable() {
                    public void run() {
                        json.onSuccess(code, object);
                    }
                });
                return;
            }
        } catch (IOException | JSONException | RuntimeException e) {
            // The exception message, or "null" when it has none, becomes the failure text; status
            // keeps whatever had been read.
            failure = String.valueOf(e.getMessage());
        }
        final int code = status;
        final String message = failure;
        post(new Runnable() {
            public void run() {
                // Exactly one of json and file is non-null, as set by the two execute overloads.
                if (json != null) {
                    json.onFailure(code, message);
                } else {
                    file.onFailure(code, message);
                }
            }
        });
    }

    private void post(final Runnable step) {
        mainHandler.post(new Runnable() {
            public void run() {
                // Checked when the runnable runs on the main thread, so a callback queued before
                // cancel() is dropped too.
                if (!cancelled) {
                    step.run();
                }
            }
        });
    }
}
