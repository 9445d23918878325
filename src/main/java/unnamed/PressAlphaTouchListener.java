/*
 * Sets alpha to 0.5 on touch down and back to 1 on up or cancel. Returning false lets the click
 * still fire.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a button while the finger is on it; the click is left to its click listener.
 */
public class PressAlphaTouchListener implements View.OnTouchListener {
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cancel is handled too, so a gesture taken over by a scrolling parent does not leave
            // the button dimmed.
            v.setAlpha(1f);
        }
        return false;
    }
}
