/*
 * Two callbacks, one for each bar, each passing the chosen tab item.
 */
package unnamed;

/**
 * A sticker category was chosen in TTiezhiFilterView: from its style bar or from its scene bar.
 */
public interface FilterViewListener {
    void onStyleSelected(TiezhiTabItem item);

    void onSceneSelected(TiezhiTabItem item);
}
