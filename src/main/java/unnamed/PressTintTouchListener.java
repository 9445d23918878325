/*
 * Sets the item's icon and text to the pressed colour on down, and back to the normal colour on up
 * or cancel. Returning false lets the click listener still run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.view.ui.scroll.ItemView;

/**
 * Tints the touched item while the finger is down; the click itself is left to the click
 * listener.
 */
public class PressTintTouchListener implements View.OnTouchListener {
    static final int PRESSED_COLOR = 0xFF1E88E5;
    static final int NORMAL_COLOR = 0xFF3A3A3A;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // The casts require every view given this listener to be an ItemView; any other view
        // throws ClassCastException on its first touch.
        if (action == MotionEvent.ACTION_DOWN) {
            ((ItemView) v).setIconColor(PRESSED_COLOR);
            ((ItemView) v).setTextColor(PRESSED_COLOR);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ((ItemView) v).setIconColor(NORMAL_COLOR);
            ((ItemView) v).setTextColor(NORMAL_COLOR);
        }
        return false;
    }
}
