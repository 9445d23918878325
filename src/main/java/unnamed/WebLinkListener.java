/*
 * Implemented by whatever shows an alert, to route the alert's web links and its other links.
 */
package unnamed;

/**
 * Opens the links of an alert: web links, and any other kind.
 */
public interface WebLinkListener {
    void handleLink(String url);

    void handleOtherLink(String url);
}
