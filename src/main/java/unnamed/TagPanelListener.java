/*
 * Two separate outcomes, so the implementer can tell a chosen text from a close without one.
 */
package unnamed;

/**
 * The tag text list: a text chosen or typed (onSearchQuery), or the list closed without one
 * (onPanelOpen).
 */
public interface TagPanelListener {
    void onSearchQuery(String query);

    void onPanelOpen();
}
