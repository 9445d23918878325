/*
 * Single callback passing the whole preset pair, so both texts arrive at once.
 */
package unnamed;

/**
 * A preset text pair chosen in the word-in-word text list.
 */
public interface TextGroupListListener {
    void onTextGroupSelected(TextGroupItem item);
}
