/*
 * Handles taps on the makeup part strip: it moves the selected state from the previous item to the
 * tapped one, records the tapped item's tag as the part flag, scrolls it into view and notifies
 * the listener.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MakeUpPartScrollView;
import com.brinedor.makeup.PartItemView;

/** Selects the tapped part of the strip, keeps it in view and tells the listener. */
public class ScrollItemClickListener implements View.OnClickListener {
    final MakeUpPartScrollView scrollView;

    public ScrollItemClickListener(MakeUpPartScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        if (scrollView.mCurSelectedItem != null) {
            scrollView.mCurSelectedItem.setSelected(false);
        }
        scrollView.mCurSelectedItem = (PartItemView) v;
        // The tapped view's tag must be an Integer part flag.
        scrollView.mCurSelFlag = (Integer) v.getTag();
        v.setSelected(true);
        scrollView.setStartScroll(v);
        if (scrollView.mListener != null) {
            scrollView.mListener.onPartScrolled(scrollView.mCurSelFlag);
        }
    }
}
