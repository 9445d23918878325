package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.ItemView;
import com.calmedex.view.compose2.Compose2ProeditFreeBottomBar;

/**
 * Tints the touched item while the finger is down; the click itself is left to the click
 * listener.
 */
public class FreeItemTouchListener implements View.OnTouchListener {
    static final int PRESSED_COLOR = 0xFF1E88E5;
    static final int NORMAL_COLOR = 0xFF3A3A3A;
    final Compose2ProeditFreeBottomBar bar;
    final ItemView item;

    public FreeItemTouchListener(Compose2ProeditFreeBottomBar bar, ItemView item) {
        this.bar = bar;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            item.setIconColor(PRESSED_COLOR);
            item.setTextColor(PRESSED_COLOR);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            item.setIconColor(NORMAL_COLOR);
            item.setTextColor(NORMAL_COLOR);
        }
        return false;
    }
}
