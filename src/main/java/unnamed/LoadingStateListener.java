/*
 * Two callbacks that a screen implements to open and close its text input for the poster.
 */
package unnamed;

/**
 * Asks the screen for the poster's text: showStatus opens the text input with the current text,
 * hideStatus closes it.
 */
public interface LoadingStateListener {
    void showStatus(String text);

    void hideStatus();
}
