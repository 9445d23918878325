/*
 * Acts only on flings that are mostly downward while the list sits at its top; every other fling
 * returns false and is left to other handlers.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calmedex.view.compose2.Compose2FreeBgView;

/** A downward fling on the online styles closes them. */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final Compose2FreeBgView view;

    public GestureListener(Compose2FreeBgView view) {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // For example, velocityY 1200 and velocityX -300 pass, since 1200 > 300;
        // canScrollVertically(-1) being false means the list cannot scroll further up.
        if (velocityY > Math.abs(velocityX) && view.listView != null && !view.listView.canScrollVertically(-1)) {
            view.dismissOnlineLibView();
            return true;
        }
        return false;
    }
}
