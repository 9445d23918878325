/*
 * Mutable holder for a setting row, starting unselected with index -1.
 */
package unnamed;

public class SettingItemState {
    public boolean selected = false;
    public int index = -1;
    public String label = "";
}
