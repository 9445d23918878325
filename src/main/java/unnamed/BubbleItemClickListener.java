/*
 * Keeps a single selection in the bubble strip. It clears the previous item before marking the
 * tapped one, then stores that item as the strip's current one.
 */
package unnamed;

import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.BubbleItemView;
import com.brinedor.fotoproedit.view.ui.scroll.TProEditTextBubbleScrollView;

/**
 * Selects the tapped bubble (and no other) and reports it.
 */
public class BubbleItemClickListener implements View.OnClickListener {
    final TProEditTextBubbleScrollView scrollView;

    public BubbleItemClickListener(TProEditTextBubbleScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        if (scrollView.mCurSelectedItem != null) {
            scrollView.mCurSelectedItem.setSelected(false);
        }
        // Only BubbleItemView children may carry this listener; any other view fails the cast.
        BubbleItemView item = (BubbleItemView) v;
        item.setSelected(true);
        scrollView.mCurSelectedItem = item;
        if (scrollView.listener != null) {
            // The item's tag must hold an Integer, unboxed here; a null tag would throw.
            scrollView.listener.onBubbleSelected((Integer) item.getTag(), item.getFont());
        }
    }
}
