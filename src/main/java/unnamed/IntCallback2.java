/*
 * Single-method callback that reports an integer progress value.
 */
package unnamed;

public abstract interface IntCallback2 {
    public abstract void onProgress(int progress);
}
