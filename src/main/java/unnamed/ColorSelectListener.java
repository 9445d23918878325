/*
 * The touch callbacks take no arguments; onColorSelector carries the colour as an int.
 */
package unnamed;

/** A colour picked in a palette; a finger down on and up from the palette. */
public interface ColorSelectListener {
    void TouchBegin();

    void TouchEnd();

    void onColorSelector(int color);
}
