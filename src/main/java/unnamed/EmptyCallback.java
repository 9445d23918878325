/*
 * One-method callback with no arguments, called once the wait is over.
 */
package unnamed;

/**
 * Called when there is nothing left to wait for (the permissions asked for are granted).
 */
public interface EmptyCallback {
    void onEmpty();
}
