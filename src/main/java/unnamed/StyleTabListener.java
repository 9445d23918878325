/*
 * Adapts the style bar's tab callback to the filter view's listener, dropping the index and
 * passing only the tab item.
 */
package unnamed;

import com.brinedor.sketch.view.TTiezhiFilterView;

/**
 * The style bar of a TTiezhiFilterView: its choice goes to the view's listener.
 */
public class StyleTabListener implements TabBarListener {
    final TTiezhiFilterView view;

    public StyleTabListener(TTiezhiFilterView view) {
        this.view = view;
    }

    @Override
    public void onTabSelected(int index, TiezhiTabItem item) {
        // The listener is read at each selection; a selection made before one is set is lost.
        if (view.listener != null) {
            view.listener.onStyleSelected(item);
        }
    }
}
