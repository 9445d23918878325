/*
 * Adds no behavior to PressTintTouchListener; it only keeps the bar and item it was built with.
 */
package unnamed;

import com.brinedor.fotoproedit.view.ui.scroll.ItemView;
import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar;

/** The free collage's bottom-bar items tint while pressed (the item is the view touched). */
public class FreeItemTouchListener extends PressTintTouchListener {
    final Compose2ProeditFreeBottomBar bar;
    final ItemView item;

    public FreeItemTouchListener(Compose2ProeditFreeBottomBar bar, ItemView item) {
        this.bar = bar;
        this.item = item;
    }
}
