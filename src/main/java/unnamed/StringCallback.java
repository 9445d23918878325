package unnamed;

/**
 * Callback with one method, onResult, that receives a String result.
 */
public interface StringCallback {
    void onResult(final String text);
}
