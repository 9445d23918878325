/*
 * Has one callback, handed the picked colour as an int.
 */
package unnamed;

/**
 * A colour picked for the word-in-word text.
 */
public interface ColorPickListener {
    void onColorPicked(int color);
}
