/*
 * Callback for one share attempt; ShareStateCallback turns its two flags into stored states.
 */
package unnamed;

/**
 * Told how a share to one target went: success when the target took the photo, done when the
 * share went all the way through.
 */
public interface ShareResultListener {
    void onShareResult(boolean success, boolean done);
}
