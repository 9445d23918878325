/*
 * Feeds each touch on the online list to the panel's gesture detector and returns false, so the
 * list still scrolls and takes clicks as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calmedex.view.compose2.Compose2FreeBgView;

/** The online list's touches also go to the panel's fling detector. */
public class OnlineTouchListener implements View.OnTouchListener {
    final Compose2FreeBgView view;

    public OnlineTouchListener(Compose2FreeBgView view) {
        this.view = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        view.gestureDetector.onTouchEvent(event);
        return false;
    }
}
