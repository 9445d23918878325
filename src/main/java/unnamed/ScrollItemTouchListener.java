/*
 * Press-tint touch behaviour for the free collage's scroll items, holding the scroll view it
 * belongs to.
 */
package unnamed;

import com.calmedex.view.compose2.TProEditFreeScrollView;

/** The free collage's scroll items tint while pressed. */
public class ScrollItemTouchListener extends PressTintTouchListener {
    final TProEditFreeScrollView scrollView;

    public ScrollItemTouchListener(TProEditFreeScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
