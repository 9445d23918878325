/*
 * Single-method callback: the session calls onEditClosed once it has taken the tool's result.
 */
package unnamed;

/**
 * Told when the session has taken a tool's result, so the tool can close.
 */
public interface EditCloseListener {
    void onEditClosed();
}
