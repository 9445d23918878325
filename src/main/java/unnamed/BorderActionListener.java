/*
 * Implementers get one call per button press, with no arguments.
 */
package unnamed;

/**
 * The accept and cancel buttons of a tool's action bar.
 */
public interface BorderActionListener {
    void onAccept();

    void onCancel();
}
