/*
 * Callback that reports a chosen filter's id, its source object and its name.
 */
package unnamed;

public interface FilterSelectListener2 {
    void onFilterSelected(int filterId, Object source, String name);
}
