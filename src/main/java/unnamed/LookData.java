/*
 * Holds a look's name, its layers, its strength and the part being edited. The list is stored and
 * returned as given, not copied, so changes made through getEditItems reach the caller's list.
 */
package unnamed;

import java.util.ArrayList;

/** The makeup the adjust screen works from: a look's name, its layers and its strength. */
public class LookData {
    private final String name;
    private final ArrayList<EditItem> editItems;
    private final float scale;
    private final EditType currentType;

    public LookData(String name, ArrayList<EditItem> editItems, float scale, EditType currentType) {
        this.name = name;
        this.editItems = editItems;
        this.scale = scale;
        this.currentType = currentType;
    }

    public String getName() {
        return name;
    }

    public ArrayList<EditItem> getEditItems() {
        return editItems;
    }

    public float getScale() {
        return scale;
    }

    /** The one part being edited, or null when the whole look is. */
    public EditType getCurrentType() {
        return currentType;
    }
}
