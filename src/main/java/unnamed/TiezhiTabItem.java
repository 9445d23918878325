/*
 * An immutable pair set once in the constructor; title is shown on the tab and id names the
 * category.
 */
package unnamed;

/**
 * A tab of the sticker editor's category bars: its title and the category's id.
 */
public class TiezhiTabItem {
    public final String title;
    public final int id;

    public TiezhiTabItem(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
