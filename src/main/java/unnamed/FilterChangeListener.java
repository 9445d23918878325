/*
 * Two callbacks: a filter picked by group, index and name, and a change in its strength.
 */
package unnamed;

/**
 * The sticker camera's live filter: one was chosen (by name), or its strength (0..1) changed.
 */
public interface FilterChangeListener {
    void onFilterSelected(String groupName, int selectIndex, String text);

    void onValueChanged(float value);
}
