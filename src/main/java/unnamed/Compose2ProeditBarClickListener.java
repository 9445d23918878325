/*
 * onItemSelected gets the tapped tool's tag as its id; the swap and close callbacks carry nothing.
 */
package unnamed;

/**
 * The collage's photo bar: a tool by its tag for the selected photo, swap it with the next photo
 * tapped, close the bar (also by a tap beside it).
 */
public interface Compose2ProeditBarClickListener {
    void onItemSelected(String id);

    void onSwapClicked();

    void onCloseClicked();
}
