/*
 * A centred text tab whose text colour follows its state through a colour state list; setTabItem
 * sets both the stored item and the shown title.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.brinedor.sketch.view.TTiezhiTabBar;

/**
 * One tab of a TTiezhiTabBar: its title, and its place in the bar (index).
 */
public class TabItemView extends android.widget.TextView {
    final TTiezhiTabBar bar;
    /**
     * Set by the owner, not by the constructor; TabClickListener reports it as the tab's position.
     */
    public int index;
    TiezhiTabItem item;

    public TabItemView(TTiezhiTabBar bar, Context context) {
        super(context);
        this.bar = bar;
        setGravity(Gravity.CENTER);
        // 10 dp of side padding, converted to pixels for the screen, keeps neighbouring titles
        // apart.
        int padding = DisplayUtil.dpToPx(context, 10);
        setPadding(padding, 0, padding, 0);
        setTextColor(context.getResources().getColorStateList(R.color.videosticker_tab_text));
    }

    public void setTabItem(TiezhiTabItem item) {
        this.item = item;
        setText(item.title);
    }

    public TiezhiTabItem getTabItem() {
        return item;
    }
}
