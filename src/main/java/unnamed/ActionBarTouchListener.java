/*
 * Touch handler for the bar; returning true marks every event as consumed, so none passes through
 * to views beneath.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.fotoproedit.activity.filter.FilterManageOnlineView;

/**
 * Keeps touches on the panel's top bar from reaching the screen under the panel.
 */
public class ActionBarTouchListener implements View.OnTouchListener {
    final FilterManageOnlineView view;

    public ActionBarTouchListener(FilterManageOnlineView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
