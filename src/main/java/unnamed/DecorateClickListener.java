/*
 * Switches the bottom bar's selection to the tapped item view, clearing the previous item and also
 * wu first, scrolls the bar toward the tapped view, and reports its tag with the bar's current
 * type to the bar's listener.
 */
package unnamed;

import android.view.View;

import com.brinedor.makeup.MMakeUpAdvItemView;
import com.brinedor.makeup.MakeUpAdvBottomBarView;

/** Puts a tapped decoration on, in place of the one of its type. */
public class DecorateClickListener implements View.OnClickListener {
    final MakeUpAdvBottomBarView bottomBar;
    final boolean isOneKey;

    public DecorateClickListener(MakeUpAdvBottomBarView bottomBar, boolean isOneKey) {
        this.bottomBar = bottomBar;
        this.isOneKey = isOneKey;
    }

    @Override
    public void onClick(View v) {
        // Null before the first tap, and only then is there no old item to clear.
        if (bottomBar.mCurSelectedItem != null) {
            bottomBar.mCurSelectedItem.setSelectWithTepyIsOneKey(false, isOneKey);
        }
        bottomBar.wu.setSelectWithTepyIsOneKey(false, isOneKey);
        // The tapped view must be an MMakeUpAdvItemView, else the cast throws ClassCastException.
        bottomBar.mCurSelectedItem = (MMakeUpAdvItemView) v;
        // isOneKey, fixed at construction, is passed to every select call this listener makes.
        bottomBar.mCurSelectedItem.setSelectWithTepyIsOneKey(true, isOneKey);
        bottomBar.setStartScroll(v);
        // With no listener the selection and scroll still change, but nothing is reported.
        if (bottomBar.mListener != null) {
            bottomBar.mListener.onItemTypeSelected(v.getTag(), bottomBar.curSelectedType);
        }
    }
}
