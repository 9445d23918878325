/*
 * A single callback that receives the int colour picked in the grid.
 */
package unnamed;

/**
 * A colour tapped in the colour grid.
 */
public interface MultyColorSelectorListener {
    void onColorSelected(int color);
}
