/*
 * The two outcomes of a JSON list request: the status with the parsed object, or the status with
 * the raw reply text.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a DownloadTask for a JSON list, on the main thread: the parsed object of an HTTP
 * 200 answer, or a failure with the status (0 when no answer came) and what came back.
 */
public interface RequestCallback {
    void onSuccess(int statusCode, JSONObject response);

    void onFailure(int statusCode, String errorResponse);
}
