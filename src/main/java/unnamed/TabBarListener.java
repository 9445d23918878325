/*
 * Implemented by the owners of a tab bar; index is the tab's place in the bar and item its data.
 */
package unnamed;

/**
 * A tab was chosen in a TTiezhiTabBar.
 */
public interface TabBarListener {
    void onTabSelected(int index, TiezhiTabItem item);
}
