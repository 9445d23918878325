/*
 * Forwards a tab chosen in the filter view's scene bar to the view's listener as a scene
 * selection; the tab index plays no part.
 */
package unnamed;

import com.brinedor.sketch.view.TTiezhiFilterView;

/**
 * The scene bar of a TTiezhiFilterView: its choice goes to the view's listener.
 */
public class SceneTabListener implements TabBarListener {
    final TTiezhiFilterView view;

    public SceneTabListener(TTiezhiFilterView view) {
        this.view = view;
    }

    @Override
    public void onTabSelected(int index, TiezhiTabItem item) {
        if (view.listener != null) {
            view.listener.onSceneSelected(item);
        }
    }
}
