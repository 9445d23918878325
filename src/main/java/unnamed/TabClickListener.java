/*
 * Shared click handler for every tab of one bar; it keeps a single selected tab in the bar's
 * mCurrentSelectedTabView and reports the tab's index and item to the bar's listener.
 */
package unnamed;

import android.view.View;

import com.brinedor.sketch.view.TTiezhiTabBar;

/**
 * A tap on a tab: it becomes the bar's selected tab and the bar's listener is told.
 */
public class TabClickListener implements View.OnClickListener {
    final TTiezhiTabBar bar;

    public TabClickListener(TTiezhiTabBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Only TabItemView tabs may carry this listener, or the cast fails.
        TabItemView tab = (TabItemView) v;
        if (bar.mCurrentSelectedTabView != null) {
            bar.mCurrentSelectedTabView.setSelected(false);
        }
        tab.setSelected(true);
        bar.mCurrentSelectedTabView = tab;
        // Tapping the current tab reselects it and reports it to the listener again.
        if (bar.listener != null) {
            bar.listener.onTabSelected(tab.index, tab.getTabItem());
        }
    }
}
