/*
 * Single callback that passes the tapped text's current content to the implementer.
 */
package unnamed;

/**
 * A text of the word-in-word view tapped (to be typed anew), with what it says now.
 */
public interface TextCenterViewListener {
    void onTextSelected(String text);
}
