/*
 * An immutable pair set once in the constructor; bigText is the large word and smallText the line
 * beneath it.
 */
package unnamed;

/**
 * A preset pair of texts for word-in-word: the big word and the line under it.
 */
public class TextGroupItem {
    public final String bigText;
    public final String smallText;

    public TextGroupItem(String bigText, String smallText) {
        this.bigText = bigText;
        this.smallText = smallText;
    }
}
