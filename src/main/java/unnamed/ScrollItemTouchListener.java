package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.ItemView;
import com.calmedex.view.compose2.TProEditFreeScrollView;

/**
 * Tints the touched item while the finger is down; the click itself is left to the click
 * listener.
 */
public class ScrollItemTouchListener implements View.OnTouchListener {
    final TProEditFreeScrollView scrollView;

    public ScrollItemTouchListener(TProEditFreeScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ((ItemView) v).setIconColor(FreeItemTouchListener.PRESSED_COLOR);
            ((ItemView) v).setTextColor(FreeItemTouchListener.PRESSED_COLOR);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ((ItemView) v).setIconColor(FreeItemTouchListener.NORMAL_COLOR);
            ((ItemView) v).setTextColor(FreeItemTouchListener.NORMAL_COLOR);
        }
        return false;
    }
}
