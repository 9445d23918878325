/*
 * Implemented by whoever owns a styles strip, which reports each pick through onStyleSelected.
 */
package unnamed;

/**
 * A tag style picked in a styles strip, by its resource id.
 */
public interface StyleSelectCallback {
    void onStyleSelected(int styleId);
}
