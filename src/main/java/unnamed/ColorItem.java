/*
 * Both fields stay unset (null id, colour 0) until the setters fill them.
 */
package unnamed;

/**
 * One colour of the palette (ColorPalette): its id and its colour value.
 */
public class ColorItem {
    private String id;
    private int color;

    public void setId(String id) {
        this.id = id;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
