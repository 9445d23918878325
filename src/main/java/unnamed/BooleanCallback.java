/*
 * Callback with a single method, onResult, that receives one boolean result.
 */
package unnamed;

public interface BooleanCallback {
    void onResult(final boolean result);
}
