/*
 * Mirrors the text list's listener for the place list, with its own method names so one class can
 * implement both.
 */
package unnamed;

/**
 * The place list: a place chosen or typed (onSubSearchQuery), or the list closed without one.
 */
public interface TagSubPanelListener {
    void onSubSearchQuery(String query);

    void onSubPanelOpen();
}
